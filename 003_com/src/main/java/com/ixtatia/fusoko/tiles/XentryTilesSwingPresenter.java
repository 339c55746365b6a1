/*
 * Shows a model's enabled tiles as a grid of buttons beside a tree of its symptoms, and can run
 * the model's module tactics one at a time through its action tree. present() reads all the data
 * from the model on the calling thread and passes it to showGUI on the Swing event thread. showGUI
 * builds the panels and attaches one TileRunner to each tile button. When the model supplies
 * matching module tactics and texts and an action tree, showGUI also starts a TacticRunner chain
 * at index 0. Each TacticRunner executes one module, and once that tactic reports completion or
 * failure it updates the header label and schedules the runner for the next index.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrObject;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.function.FunctionArgument;
import com.teradyne.ds.gradex.function.FunctionCall;
import com.teradyne.ds.gradex.function.FunctionModel;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.beans.BeanInfo;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XentryTilesSwingPresenter extends PresenterSupport
{

	static final Logger LOGGER = LogManager.getLogger( XentryTilesSwingPresenter.class );

	private BrowserPresenterControlPaneInDia controlPane;
	/**
	 * One runner per tile button of the current presentation; it is emptied at the start of
	 * present() so that presenting again does not keep runners from earlier tiles.
	 */
	private final ArrayList<TileRunner> tilesRunner = new ArrayList<TileRunner>();
	/**
	 * Header label; while modules run, it is rewritten on the event thread to show the number and
	 * text of the module that just finished.
	 */
	final JLabel topLabel = new JLabel( "Module werden ausgef\u00ef\u00bf\u00bdhrt" );

	@Override
	protected void present()
	{
		tilesRunner.clear();
		final XentryTiles xentryTiles = (XentryTiles) this.model;
		LOGGER.info( "Presenting XentryTiles: " + xentryTiles.getUrlString() );
		final Collection<Tile> tiles = xentryTiles.getEnabledContents( Tile.class );
		final Collection<TacticModel> modulTactics = xentryTiles.getModulTacticModels();
		final Collection<String> modulTexts = xentryTiles.getRawTexts();
		final FunctionModel actionTree = xentryTiles.getModulActionTreeAsFunction();

		// The model is read above, but every Swing component is created and added on the event
		// dispatch thread.
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				showGUI( tiles, modulTactics, modulTexts, actionTree );
			}
		} );
	}

	void showGUI( final Collection<Tile> tiles, Collection<TacticModel> modulTactics, Collection<String> modulTexts, FunctionModel actionTree )
	{
		final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

		this.controlPane = (BrowserPresenterControlPaneInDia) (Object) factory.createBrowserPresenterControlPane( this );
		// Both the OK and the cancel action end the presentation with a null result; OK starts
		// disabled.
		this.controlPane.setOkEnabled( false );
		this.controlPane.setOkVisible( 0 );
		this.controlPane.addPresenterControlListener( new PresenterControlListener()
		{
			public void okAction( final PresenterControlEvent e )
			{
				notifyResult( new PresenterResultEvent( this, null ) );
			}

			public void notOkAction( final PresenterControlEvent e )
			{
				notifyResult( new PresenterResultEvent( this, null ) );
			}
		} );

		JPanel mainPanel = new JPanel( new GridBagLayout() );
		// One constraints object is reused for every add; GridBagLayout copies the values at each
		// add, so later changes do not move components that are already placed.
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 0;
		c.weighty = 0;
		c.gridwidth = 1;
		c.insets = new Insets( 3, 3, 3, 3 );
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		topLabel.setFont( SwingDeliveryUI.getHeaderFont() );
		mainPanel.add( topLabel, c );

		JPanel tilesPanel = new JPanel( new GridBagLayout() );

		for( Tile tile : tiles )
		{
			JButton tileButton = new JButton( "<html><body>" + tile.getTileName() + "</body></html>" );
			tileButton.setFont( SwingDeliveryUI.getHeaderFont() );
			tileButton.setMinimumSize( new Dimension( 200, 200 ) );
			tileButton.setMaximumSize( new Dimension( 300, 300 ) );
			tileButton.setPreferredSize( new Dimension( 200, 200 ) );

			// A tile without a 32x32 mono icon keeps a text-only button.
			Image image = tile.getIcon( BeanInfo.ICON_MONO_32x32 );
			if( image != null )
			{
				ImageIcon icon = new ImageIcon( image );
				tileButton.setIcon( icon );
			}

			final TileRunner tileRunner = new TileRunner( tile, tileButton );
			tilesRunner.add( tileRunner );

			tileButton.addActionListener( tileRunner.createActionListener( getPresentation().getTacticContext() ) );

			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 0;
			c.weighty = 0;
			c.gridwidth = 1;
			c.insets = new Insets( 3, 3, 3, 3 );
			c.fill = GridBagConstraints.BOTH;
			// A tile's cell comes from its own X/Y position, so tiles that share a position are
			// placed in the same cell.
			c.gridx = tile.getXPos();
			c.gridy = tile.getYPos();
			tilesPanel.add( tileButton, c );
		}

		// Row 1 holds the tiles in column 0 and the symptom tree in column 1. Each has weightx
		// 0.5, so extra width is split evenly, and weighty 1 gives them the extra height below the
		// label in row 0.
		c.weightx = 0.5;
		c.weighty = 1;
		c.gridwidth = 1;
		c.insets = new Insets( 3, 3, 3, 3 );
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 1;
		mainPanel.add( tilesPanel, c );

		JPanel symptomsPanel = new JPanel( new BorderLayout() );
		DefaultMutableTreeNode topNode = createSymptomTreeNodes();
		JTree symptomsTree = new JTree( topNode );
		c.weightx = 0.5;
		c.weighty = 1;
		c.gridwidth = 1;
		c.insets = new Insets( 3, 3, 3, 3 );
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.gridy = 1;
		symptomsPanel.add( symptomsTree, BorderLayout.CENTER );
		mainPanel.add( symptomsPanel, c );

		this.controlPane.add( mainPanel );
		this.addContent( this.controlPane );

		// Modules run only if there is at least one tactic, exactly one text per tactic and a
		// non-null action tree. The collections are copied into arrays that every runner in the
		// chain shares, indexed by position.
		if( isExecuteModuls( modulTactics, modulTexts ) && actionTree != null )
		{
			WorkUtilities.runLater( new TacticRunner( modulTactics.toArray( new TacticModel[ modulTactics.size() ] ), modulTexts.toArray( new String[ modulTexts.size() ] ), actionTree, 0 ) );
		}
	}

	// Runs the module tactics one after another through the action tree
	class TacticRunner implements Runnable
	{
		final TacticModel[] modulTactics;
		final FunctionModel actionTree;
		final String[] modulTexts;
		/**
		 * Position of the module this runner executes; the arrays and the action tree are the same
		 * instances for every runner in one chain.
		 */
		final int index;

		TacticRunner( final TacticModel[] aModulTactics, final String[] aModulTexts, final FunctionModel aActionTree, final int anIndex )
		{
			modulTactics = aModulTactics;
			actionTree = aActionTree;
			modulTexts = aModulTexts;
			index = anIndex;
		}

		@Override
		public void run()
		{
			// The chain ends once index reaches the array length. For example, with 3 tactics,
			// runners 0, 1 and 2 execute and runner 3 does nothing. An action tree that does not
			// take exactly one argument also stops the chain before any module runs.
			if( index < modulTactics.length )
			{
				if( actionTree.getArgCount() == 1 )
				{
					try
					{
						LOGGER.info( "[MODULE] -> " + ( (GrAtom) modulTactics[ index ] ).getUrlString() );
						final FunctionArgument arg = actionTree.getArgument( 0 );
						// The tactic is converted into a value of the action tree's single
						// argument type. If that value is a GrObject with no session, it is given
						// this presenter's session before the call.
						Object value = Base.getInstanceOf( modulTactics[ index ], arg.getType() );
						if( value instanceof GrObject && ( (GrObject) value ).getSession() == null )
						{
							LOGGER.info( "value has no session! - Setting the session manually" );
							( (GrObject) value ).setSession( getSession() );
						}
						final FunctionCall call = actionTree.createFunctionCall();
						call.setArgumentValue( arg, value );
						// The next runner is scheduled only from this listener, so each module
						// completes or fails before the next one starts. An exception thrown
						// before or during execute is only logged and ends the chain.
						actionTree.execute( getPresentation().getTacticContext(), new TacticListener()
						{

							@Override
							public void tacticComplete( TacticResult result )
							{
								LOGGER.info( "Modul completed: " + result );
								runNext();
							}

							@Override
							public void tacticException( ExceptionEvent event )
							{
								LOGGER.info( "Modul failed: ", event.getException() );
								runNext();
							}

							private void runNext()
							{
								if( index < modulTactics.length )
								{
									SwingUtilities.invokeLater( new Runnable()
									{

										@Override
										public void run()
										{
											// index + 1 is computed as a number before the string
											// concatenation: after module 0 finishes, the label
											// reads "1 -> " followed by modulTexts[0].
											topLabel.setText( index + 1 + " -> " + modulTexts[ index ] );
										}

									} );
									WorkUtilities.runLater( new TacticRunner( modulTactics, modulTexts, actionTree, index + 1 ) );
								}
							}
						}, call );
					}
					catch( Exception e )
					{
						LOGGER.error( "Modul failed", e );
					}
				}
			}

		}
	}

	/**
	 * For example, 2 tactics with 2 texts pass; 2 tactics with 1 text fail, and so do 0 tactics
	 * with 0 texts.
	 */
	private boolean isExecuteModuls( Collection<TacticModel> modulTactics, Collection<String> modulTexts )
	{
		if( modulTactics.size() > 0 && modulTactics.size() == modulTexts.size() )
		{
			return true;
		}
		return false;
	}

	private DefaultMutableTreeNode createSymptomTreeNodes()
	{
		// Without a symptom tree, the JTree shows a single root node named DEFAULT.
		HierarchicalSymptomRef symptomTree = ( (XentryTiles) this.model ).getSymptomTreeAsRef();
		if( symptomTree != null )
		{
			String rootName = symptomTree.getName().getLocalisedString();
			DefaultMutableTreeNode top = new DefaultMutableTreeNode( rootName );
			return createNodes( symptomTree, top );
		}
		return new DefaultMutableTreeNode( "DEFAULT" );
	}

	/**
	 * Walks the symptom hierarchy depth-first, adding one node for each enabled child under parent
	 * and descending only into children whose childrenCount is above zero; returns the filled
	 * parent.
	 */
	private DefaultMutableTreeNode createNodes( HierarchicalSymptomRef symptom, DefaultMutableTreeNode parent )
	{
		Collection<HierarchicalSymptomRef> childSymptoms = symptom.getEnabledContents( HierarchicalSymptomRef.class );
		for( HierarchicalSymptomRef hierarchicalSymptomRef : childSymptoms )
		{
			String symptomName = hierarchicalSymptomRef.getName().getLocalisedString();
			DefaultMutableTreeNode child = new DefaultMutableTreeNode( symptomName );
			parent.add( child );
			if( hierarchicalSymptomRef.childrenCount() > 0 )
			{
				createNodes( hierarchicalSymptomRef, child );
			}
		}
		return parent;
	}

}
