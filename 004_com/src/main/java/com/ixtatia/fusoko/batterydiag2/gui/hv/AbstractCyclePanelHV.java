/*
 * Base for HV cycle panels. It offers a heading panel built from heading data and a read-only,
 * scrollable table of the abnormalities in a cycle log. getAbnormalitiesScrollPane builds the
 * table and stores the table, the chosen row index and the scroll pane in fields. It preselects
 * the first abnormality whose dataset value reaches the shown cycle's index and then scrolls to
 * it. scrollToRelevant reuses the stored fields, so it only works after getAbnormalitiesScrollPane
 * has run.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractPanel;
import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;
import com.ixtatia.fusoko.batterydiag2.parser.hv.EventMemoryElement;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractCyclePanelHV extends AbstractPanel {
	private static final Logger LOGGER = LogManager.getLogger(AbstractCyclePanelHV.class);
	private final Date readDate;
	/**
	 * A static field, so all subclasses and instances share the one factory, fetched when the
	 * class is loaded.
	 */
	protected static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
	private JTable abnormalityTable;
	private int selectIndex;
	private JScrollPane scroll;

	protected AbstractCyclePanelHV(Date date) {
		readDate = date;
	}

	 /**
	  * headingData itself must be non-null, because isValidElement is called on it before the
	  * branch is chosen.
	  */
	 protected JPanel getHeadingPanel(IHeadingData headingData) {
		JPanel headingPanel;

		if (headingData.isValidElement()) {
			headingPanel = new HeadingPanel(headingData);
		} else {
			// takes a null pointer, rather than constructing the HeadingData with Null data.
			headingPanel = new HeadingPanel((IHeadingData) null);
		}
		return headingPanel;
	}

	@SuppressWarnings("serial")
	protected JScrollPane getAbnormalitiesScrollPane(AbstractCycleElement cycleElement, CycleLogDataHV cycleLog) {
		scroll = new JScrollPane();
		scroll.setBackground(Color.WHITE);
		TitledBorder abnormalityBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.TXT_IRREGULARITY);
		abnormalityBorder.setTitleFont(Fonts.titleFont());
		abnormalityBorder.setTitleJustification(TitledBorder.CENTER);

		List<EventMemoryElement> abnormalities = cycleLog.getAbnormalities();
		abnormalityTable = new JTable(new AbnormalityTableModel(abnormalities));
		abnormalityTable.getTableHeader().setFont(Fonts.textFont());
		abnormalityTable.getTableHeader().setOpaque(false);
		abnormalityTable.getTableHeader().setBackground(Color.LIGHT_GRAY);
		abnormalityTable.getTableHeader().setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		abnormalityTable.setFont(Fonts.textFont());
		abnormalityTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// These four widths follow the model's column order (event ID, description, mileage,
		// dataset), so they rely on getColumnCount staying at 4.
		abnormalityTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		abnormalityTable.getColumnModel().getColumn(1).setPreferredWidth(300);
		abnormalityTable.getColumnModel().getColumn(2).setPreferredWidth(150);
		abnormalityTable.getColumnModel().getColumn(3).setPreferredWidth(50);
		abnormalityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		abnormalityTable.setCellSelectionEnabled(false);
		// Passes false for isSelected, so the selected row is not painted with a selection
		// background. Rows alternate by index: even rows are white and odd rows light grey.
		abnormalityTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				Component component = super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
				component.setBackground((row % 2 == 0) ? Color.WHITE : new Color(0xF2F2F2));
				return component;
			}
		});
		selectIndex = findFirstRelevantIndex(cycleElement, abnormalities);
		// an empty list yields -1, which is not a valid row
		if (selectIndex >= 0) {
			abnormalityTable.setRowSelectionInterval(selectIndex, selectIndex);
		}
		scroll.setPreferredSize(new Dimension(300, 150));
		abnormalityTable.setPreferredScrollableViewportSize(new Dimension(300, 150));
		abnormalityTable.setFillsViewportHeight(true);
		scroll.setViewportView(abnormalityTable);
		scroll.setBorder(abnormalityBorder);
		scrollToRelevant();
		return scroll;
	}

	/**
	 * Reads abnormalityTable and selectIndex, which only getAbnormalitiesScrollPane sets; before
	 * that call abnormalityTable is null.
	 */
	public void scrollToRelevant() {
		abnormalityTable.scrollRectToVisible(abnormalityTable.getCellRect(selectIndex, 0, true));
	}

	/**
	 * Returns the first row whose dataset value minus one is at least the cycle index. For
	 * example, cycle index 4 with dataset values 2, 5 and 9 gives row 1, since 5 - 1 = 4. If no
	 * row matches, it falls back to the last row, and an empty list gives -1.
	 */
	private int findFirstRelevantIndex(AbstractCycleElement cycleElement, List<EventMemoryElement> abnormalities) {
		for (int i = 0; i < abnormalities.size(); i++) {
			EventMemoryElement eventMemoryElement = abnormalities.get(i);
			if ((eventMemoryElement.getCycleLogIndex12V_0To100() - 1) >= cycleElement.getIndex()) {
				return i;
			}
		}
		return abnormalities.size() - 1;
	}

	/**
	 * A fixed, read-only view of the list handed in. Listener registration is ignored and edits
	 * are dropped, so the table is never told about later changes to the list.
	 */
	private class AbnormalityTableModel implements TableModel {
		private final List<EventMemoryElement> abnormalities;

		public AbnormalityTableModel(List<EventMemoryElement> abnormalities) {
			this.abnormalities = abnormalities;
		}

		@Override
		public void addTableModelListener(TableModelListener listener) {
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return String.class;
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return BatteryDiag2Text.TXT_EVENT + " ID";
			case 1:
				return BatteryDiag2Text.TXT_DESCRIPTION;
			case 2:
				return "Milage (last four digits)";
			case 3:
				return BatteryDiag2Text.TXT_DATASET;
			default:
				return "";
			}
		}

		@Override
		public int getRowCount() {
			return abnormalities.size();
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			EventMemoryElement eventMemoryElement = abnormalities.get(rowIndex);
			switch (columnIndex) {
			case 0:
				// Numbers are turned into strings with + "" so that every cell matches the String
				// column class.
				return eventMemoryElement.getEventId() + "";
			case 1:
				return eventMemoryElement.getEvent();
			case 2:
				return eventMemoryElement.getMilageLast4Digits() + "";
			case 3:
				// Shows the same value that findFirstRelevantIndex compares with the cycle index.
				return eventMemoryElement.getCycleLogIndex12V_0To100() + "";
			default:
				return null;
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		@Override
		public void removeTableModelListener(TableModelListener listener) {
		}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		}
	}
}
