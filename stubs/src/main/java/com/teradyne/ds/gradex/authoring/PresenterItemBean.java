// Stand-in for the host runtime (authoring): an item (a text) of a presenter tactic's page; the
// text is a message or a text block container atom.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PresenterItemBean extends GrAtom implements PresenterTacticChild {

    public static final String PROPERTY_TEXT = "text";

    /** Nucleus holding the text. */
    public static class PresenterItemNucleus extends Nucleus {
        Object text;
        Object target;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, text);
            writeReference(out, owner, target);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            text = in.readObject();
            target = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new PresenterItemNucleus();
    }

    PresenterItemNucleus itemNucleus() {
        return (PresenterItemNucleus) getNucleus();
    }

    public Object getText() {
        return itemNucleus().text;
    }

    public void setText(Object text) {
        Object old = itemNucleus().text;
        itemNucleus().text = text;
        firePropertyChange(PROPERTY_TEXT, old, text);
    }

    /** @return the text when it is a message, else null */
    public MessageModel getTextAsMessage() {
        return getRefObject(getText(), MessageModel.class);
    }
}
