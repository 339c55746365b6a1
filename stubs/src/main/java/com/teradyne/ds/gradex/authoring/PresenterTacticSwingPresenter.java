// Stand-in for the host runtime (authoring): shows a presenter tactic's page: its text items as
// labels (a text block container's texts joined), its boolean fields as check boxes setting their
// booleans, other children through their component presenters ("<class>SwingComponentPresenter");
// OK ends it with the default result, a button of each answer the tactic names with that answer.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserCheckBoxInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.value.BooleanVariable;

import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PresenterTacticSwingPresenter extends PresenterSupport {

    private final List<AbstractSwingComponentPresenter> components = new ArrayList<>();

    @Override
    protected void present() {
        JPanel page = page((ContainerAtom) getModel(), this, components);
        if (getModel() instanceof PresenterTactic) {
            for (TacticResult answer : ((PresenterTactic) getModel()).getAnswerResults()) {
                JButton button = new JButton(answer.getTacticResultType().getDesignName());
                button.addActionListener(e -> notifyResult(new PresenterResultEvent(this, answer)));
                page.add(button);
            }
        }
        BrowserPresenterControlPane pane = new BrowserPresenterControlPaneInDia(this);
        pane.setOkVisible(JOptionPane.OK_OPTION);
        pane.add(page, BorderLayout.CENTER);
        pane.addPresenterControlListener(new PresenterControlListener() {
            @Override
            public void okAction(PresenterControlEvent event) {
                notifyResult(new PresenterResultEvent(this, null));
            }

            @Override
            public void notOkAction(PresenterControlEvent event) {
                // nothing
            }
        });
        addContent(pane);
    }

    /**
     * @return the page of a presenter model: its enabled children in order, text items as labels,
     *         boolean fields as check boxes, other atoms through their component presenters (kept
     *         in components, to be disposed)
     */
    public static JPanel page(ContainerAtom model, PresenterSupport presenter, List<AbstractSwingComponentPresenter> components) {
        JPanel page = new JPanel();
        page.setLayout(new BoxLayout(page, BoxLayout.Y_AXIS));
        for (GrAtom child : model.getEnabledContents()) {
            if (child instanceof PresenterBooleanFieldItem) {
                BooleanVariable b = ((PresenterBooleanFieldItem) child).getBooleanVariable();
                BrowserCheckBoxInDia box = new BrowserCheckBoxInDia(text(child), b != null && Boolean.TRUE.equals(b.getBooleanValue()));
                box.addActionListener(e -> {
                    if (b != null) {
                        b.setBooleanValue(box.isSelected());
                    }
                });
                page.add(box);
            } else if (child instanceof PresenterItemBean) {
                page.add(new BrowserLabelInDia(text(child)));
            } else {
                AbstractSwingComponentPresenter c = AbstractSwingComponentPresenter.forAtom(child, presenter);
                if (c != null) {
                    page.add(c.getContent(model instanceof TacticModel ? (TacticModel) model : null));
                    components.add(c);
                }
            }
        }
        return page;
    }

    @Override
    public void dispose() {
        components.forEach(AbstractSwingComponentPresenter::dispose);
        components.clear();
        super.dispose();
    }

    private static String text(GrAtom item) {
        Object t = ((PresenterItemBean) item).getText();
        Object target = item.getRefObject(t, Object.class);
        if (target instanceof MessageModel) {
            return ((MessageModel) target).getLocalisedString();
        }
        if (target instanceof ContainerAtom) {
            StringBuilder sb = new StringBuilder();
            for (MessageModel m : ((ContainerAtom) target).getEnabledContents(MessageModel.class)) {
                sb.append(m.getLocalisedString());
            }
            return sb.toString();
        }
        return item.getName().getLocalisedString();
    }
}
