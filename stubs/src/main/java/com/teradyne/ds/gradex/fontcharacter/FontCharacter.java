// Stand-in for the host runtime (fonts): a character of a symbol font shown in a text (as HTML).
package com.teradyne.ds.gradex.fontcharacter;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class FontCharacter extends GrAtom {

    /** Nucleus holding the HTML text. */
    public static class FontCharacterNucleus extends Nucleus {
        String htmlText;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeString(htmlText);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            htmlText = in.readString();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new FontCharacterNucleus();
    }

    public String getHTMLText() {
        return ((FontCharacterNucleus) getNucleus()).htmlText;
    }

    public void setHTMLText(String htmlText) {
        String old = getHTMLText();
        ((FontCharacterNucleus) getNucleus()).htmlText = htmlText;
        firePropertyChange("HTMLText", old, htmlText);
    }
}
