package com.ixtatia.fusoko.batterydiag2.gui.text;

import com.ixtatia.FuSoKoCommon;
import com.google.common.base.Strings;

import java.util.regex.Matcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class implements methods to create a text string from the {@link ITextBlock}. Considering the configured
 * localization of the application and the included parameters, the method creates and returns a specified string.
 */
public final class TextBlockMapper {

    private final static Logger LOGGER = LogManager.getLogger(TextBlockMapper.class);

    private TextBlockMapper() {
        // nothing
    }

    /**
     * Gets the specified text block as string. The string depends on the configured localization and the unchanged
     * parameters.
     *
     * @param textBlock specified text block
     * @return specified string
     */
    public static String getText(ITextBlock textBlock) {
        return getText(textBlock.getID(), textBlock.getDefaultText());
    }

    /**
     * Gets the specified text block as string. The string depends on the configured localization and the included
     * parameters.
     *
     * @param textBlock  specified text block
     * @param parameters replacement parameters as text blocks
     * @return specified string
     */
    public static String getText(ITextBlock textBlock, ITextBlock... parameters) {
        String[] transParameters = translateParameters(parameters);
        return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), transParameters);
    }

    /**
     * Gets the specified text block as string. The string depends on the configured localization and the included
     * parameters.
     *
     * @param textBlock  specified text block
     * @param parameters replacement parameters as string
     * @return specified string
     */
    public static String getText(ITextBlock textBlock, String... parameters) {
        return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);
    }

    /**
     * Gets the specified text block as string. The string depends on the configured localization.
     *
     * @param textId      the ID of the text block
     * @param defaultText the default text if the text block is not found
     * @return specified string
     */
    public static String getText(int textId, String defaultText) {
        // The "## " prefix marks a fallback text whenever the lookup is skipped or finds nothing.
        // An ID of 0 returns the default text unmarked. An ID of -1 returns the marked default
        // without querying the database.
        String retText = "## " + defaultText;
        if (textId == 0) {
            retText = defaultText;
        } else if (textId != -1) {
            // A failed lookup returns the marked default, so "Voltage" comes back as "## Voltage".
            retText = getTextFromDatabase(String.valueOf(textId), retText);
        }
        return retText;
    }

    /**
     * Gets the specified text block from the localized database.
     *
     * @param textId      the ID of the text block
     * @param defaultText the default text if the text block is not found
     * @return string of this ID
     */
    private static String getTextFromDatabase(String textId, String defaultText) {
        String textFromDatabase = FuSoKoCommon.getTextBlockAsString(textId);
        // A null and an empty database entry both count as not found. The error is logged on every
        // call for that ID.
        if (Strings.isNullOrEmpty(textFromDatabase)) {
            LOGGER.error("No TextBlock found for: " + textId);
            LOGGER.debug("Returning default text for ID: " + textId + " - Default Text: " + defaultText);
            return defaultText;
        }
        return textFromDatabase;
    }

    /**
     * Gets the specified text block from the localized database and replaces the included parameters.
     *
     * @param id          the ID of the text block
     * @param defaultText the default text if the text block is not found
     * @param parameters  the parameters that should be replaced with the placeholders
     * @return string of this ID
     */
    private static String getTextReplaceParameter(int id, String defaultText, String... parameters) {
        String retText;
        // A null default text becomes "", so a failed lookup yields "## " rather than "## null".
        if (defaultText != null) {
            retText = getText(id, defaultText);
        } else {
            retText = getText(id, "");
        }

        // A null parameter array only comes from translateParameters. The text is then returned
        // without any placeholder replaced.
        if (parameters == null) {
            return retText;
        }

        int parameterCount = parameters.length;
        for (int i = 0; i < parameterCount; i++) {
            // Placeholder {i} takes parameter i, so "{0} of {1}" with ("3", "5") gives "3 of 5".
            // quoteReplacement keeps "$" and "\" in a parameter literal. Every element must be
            // non-null.
            retText = retText.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(parameters[i]));
        }
        return retText;
    }

    /**
     * Translate the ITextBlock parameters to a string.
     *
     * @param parameters the parameters
     * @return the parameter array as string
     */
    private static String[] translateParameters(ITextBlock... parameters) {
        String[] transParameters = null;
        if (parameters != null) {
            int parameterCount = parameters.length;
            transParameters = new String[parameterCount];

            for (int i = 0; i < parameterCount; i++) {
                // Each parameter is resolved through getText itself, so the ID 0, ID -1 and "## "
                // fallback rules also apply to parameter texts.
                transParameters[i] = getText(parameters[i]);
            }
        }
        return transParameters;
    }

}
