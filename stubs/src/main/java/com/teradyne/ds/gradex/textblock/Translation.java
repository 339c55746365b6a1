// Stand-in for the host runtime (text blocks): the text of a text block in one language.
package com.teradyne.ds.gradex.textblock;

import java.util.Locale;

public class Translation {

    private final String textBlockId;
    private final Locale locale;
    private final String text;

    public Translation(String textBlockId, Locale locale, String text) {
        this.textBlockId = textBlockId;
        this.locale = locale;
        this.text = text;
    }

    public String getTextBlockId() {
        return textBlockId;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getDisplayTranslation() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
