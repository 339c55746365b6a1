// Stand-in for the host runtime (text blocks): a text with an id and its translations.
package com.teradyne.ds.gradex.textblock;

import java.util.Locale;

public class TextBlock {

    private final String id;
    private final boolean approved;
    private Translation[] translations;

    public TextBlock(String id, boolean approved) {
        this.id = id;
        this.approved = approved;
    }

    public String getId() {
        return id;
    }

    public boolean isApproved() {
        return approved;
    }

    /** @return the translations, or null while they are not loaded */
    public Translation[] getTranslations() {
        return translations == null ? null : translations.clone();
    }

    public void setTranslations(Translation[] translations) {
        this.translations = translations == null ? null : translations.clone();
    }

    /**
     * @return the text for the locale: same language and country, else same language, else the
     *         first translation; null when there is none
     */
    public String getLocalisedText(Locale locale) {
        if (translations == null || translations.length == 0) {
            return null;
        }
        for (Translation t : translations) {
            if (t.getLocale().equals(locale)) {
                return t.getDisplayTranslation();
            }
        }
        for (Translation t : translations) {
            if (locale != null && t.getLocale().getLanguage().equals(locale.getLanguage())) {
                return t.getDisplayTranslation();
            }
        }
        return translations[0].getDisplayTranslation();
    }
}
