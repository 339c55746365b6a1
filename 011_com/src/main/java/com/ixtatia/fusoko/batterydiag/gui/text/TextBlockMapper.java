package com.ixtatia.fusoko.batterydiag.gui.text;

import com.ixtatia.FuSoKoCommon;
import com.google.common.base.Strings;

import java.util.regex.Matcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class serves implementation purpose - it contains the methods which
 * provide the translation from the internal ID (IDs) into an <em>actual text</em>.
 */
final class TextBlockMapper {

    private static final Logger logger = LogManager.getLogger(TextBlockMapper.class);

    private TextBlockMapper() {
        // PRIVATE CONSTRUCTOR - NO INSTANCES OF THIS CLASS POSSIBLE.
    }

    public static String getText(ITextBlock textBlock) {
        return getText(textBlock.getID(), textBlock.getDefaultText());
    }

    public static String getText(ITextBlock textBlock, ITextBlock... parameters) {

        final String[] transParameters = translateParameters(parameters);
        return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), transParameters);
    }

    public static String getText(ITextBlock textBlock, String... parameters) {

        return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);
    }

    /*
     * This method provides the default text if the parameter textId is 0 and
     * the marked default text ("## ...") if it is -1. Otherwise it gets the
     * text from the text database.
     */
    private static String getText(final int textId, final String defaultText) {

        // Starts as the marked fallback, e.g. "## Hochvolt". Only ID 0 shows the default unmarked,
        // and a found database text replaces it.
        String retText = "## " + defaultText;

        switch (textId) {
            case Constants.DEFAULT_TEXTBLOCK_ID:
                retText = defaultText;
                break;

            case Constants.UNKNOWN_TEXTBLOCK_ID:
                // Nothing to do, the retText is already initialized.
                break;

            default:
                retText = getTextFromDatabase(String.valueOf(textId), retText);
        }

        return retText;
    }

    /*
     * Falls back to the given default text if the database has no text for the ID.
     */
    private static String getTextFromDatabase(final String textId, final String defaultText) {
        final String textFromDatabase = FuSoKoCommon.getTextBlockAsString(textId);

        // Null and empty database results both count as missing, and the caller's marked default
        // is returned instead.
        if (!Strings.isNullOrEmpty(textFromDatabase)) {
            return textFromDatabase;
        }

        logger.error("No TextBlock found for: " + textId);
        logger.debug("Returning default text for ID: " + textId + " - Default Text: " + defaultText);

        return defaultText;
    }

    /**
     * This method replaces the place holders {0}, {1}, ... in a text with the
     * corresponding parameters.
     */
    private static String getTextReplaceParameter(final int id, final String defaultText, final String... parameters) {

        String retText;

        // Only the parameter overloads map a null default to "", so a missing text then shows as
        // "## ".
        if (defaultText != null) {
            retText = getText(id, defaultText);
        }
        else {
            retText = getText(id, "");
        }

        // A null array skips substitution. A varargs call without arguments yields an empty array,
        // so the text comes back unchanged.
        if (parameters == null) {
            return retText;
        }

        final int parameterCount = parameters.length;

        for (int i = 0; i < parameterCount; i++) {
            // Indexes run in order, so a value inserted for {0} that itself contains {1} is
            // replaced on the next pass. Placeholders without a parameter stay as written.
            retText = retText.replaceAll("\\{" + i + "\\}",
                    parameters[i] == null ? null : Matcher.quoteReplacement(parameters[i]));
        }

        return retText;
    }

    /*
     * Translates each parameter text block into its text; null stays null.
     */
    private static String[] translateParameters(final ITextBlock... parameters) {
        // Each parameter gets the same database lookup and "## " fallback as a top-level text.
        String[] transParameters = null;
        if (parameters != null) {
            final int parameterCount = parameters.length;
            transParameters = new String[parameterCount];

            for (int i = 0; i < parameterCount; i++) {
                transParameters[i] = getText(parameters[i]);
            }

            return transParameters;
        }

        return transParameters;
    }

}
