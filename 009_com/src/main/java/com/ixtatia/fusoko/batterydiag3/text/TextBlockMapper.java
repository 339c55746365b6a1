package com.ixtatia.fusoko.batterydiag3.text;

import com.ixtatia.FuSoKoCommon;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class for requesting Texts and Text-Blocks.
 * 
 * This class works together with {@code com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text}
 * which collects the different data-records which can then be used within the application
 */
public final class TextBlockMapper {

    private static final Logger LOGGER = LogManager.getLogger(TextBlockMapper.class);


    /**
     * Hidden constructor
     */
    private TextBlockMapper() {
        // hidden constructor
    }


    /*
     * Simple requests of TextBlocks
     */

    /**
     * Gets the text for the given text block
     * @param textBlock
     * @return the text, default text or dummy
     * @see #getText(int, String)
     */
    public static String getText(final ITextBlock textBlock) {
        return getText(textBlock.getID(), textBlock.getDefaultText());
    }


    /**
     * Gets the text for the given text block with replaced parameters
     * @param textBlock
     * @return
     * @see #getTextReplaceParameter(int, String, String[])
     */
    public static String getText(final ITextBlock textBlock, final ITextBlock... parameters) {
        // Each parameter block is resolved first, which means one database lookup per parameter;
        // the results are then substituted in order.
        String[] transParameters = translateParameters(parameters);
        return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), transParameters);
    }


    /**
     * Gets the text for the given text block with replaced parameters
     * @param textBlock
     * @return
     * @see #getTextReplaceParameter(int, String, String[])
     */
    public static String getText(final ITextBlock textBlock, final String... parameters) {
        return getTextReplaceParameter(textBlock.getID(), textBlock.getDefaultText(), parameters);
    }


    /**
     * Gets the given text with replaced parameters
     * @param text
     * @return
     * @see #getTextReplaceParameter(String, String[])
     */
    public static String getText(final String text, final String... parameters) {
        return getTextReplaceParameter(text, parameters);
    }


    /*
     * Basic methods for requesting text
     */

    /**
     * <br>Returns the text which was configured for an id
     * <br>Returns the default-text when textBlockId is DEFAULT_TEXTBLOCK_ID
     * <br>Returns the default-text with preceding ## if id is UNKNOWN_TEXTBLOCK_ID
     * @param textBlockId
     * @param defaultText
     * @return The text, defaultText or defaultText with preceding '##' characters
     * @see #getTextFromDatabase(String, String)
     */
    public static String getText(final int textBlockId, final String defaultText) {
        // The "## " prefix marks text that did not come from the database. It is kept for
        // UNKNOWN_TEXTBLOCK_ID and dropped for DEFAULT_TEXTBLOCK_ID. It is also the fallback for a
        // lookup, so a failed lookup returns, for example, "## Filter".
        String retText = "## " + defaultText; //$NON-NLS-1$
        if (textBlockId == Constants.DEFAULT_TEXTBLOCK_ID) {
            retText = defaultText;
        } else if (textBlockId == Constants.UNKNOWN_TEXTBLOCK_ID) {
            // nothing
        } else {
            retText = getTextFromDatabase(String.valueOf(textBlockId), retText);
        }
        return retText;
    }


    /**
     * Requests a text from the database.
     * Logs an error if no text is found
     * @param textBlockId
     * @param defaultText
     * @return text
     * @see getText(int, String)
     */
    private static String getTextFromDatabase(final String textBlockId, final String defaultText) {
        // A null or empty result counts as missing, and the error is logged on every such call.
        String textFromDatabase = FuSoKoCommon.getTextBlockAsString(textBlockId);
        if (StringUtils.isNotEmpty(textFromDatabase)) {
            return textFromDatabase;
        }
        LOGGER.error("No TextBlock found for: " + textBlockId); //$NON-NLS-1$
        LOGGER.debug("Returning default text for ID: " + textBlockId + " - Default Text: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + defaultText);
        return defaultText;
    }


    /**
     * Replaces parameters in text
     * @param text
     * @param parameters
     * @return
     */
    private static String getTextReplaceParameter(final String text,
            final String... parameters) {
        // No database lookup happens here; only the placeholders are substituted.
        String retText = text;
        if (parameters == null) {
            return retText;
        }
        int parameterCount = parameters.length;

        for (int i = 0; i < parameterCount; i++) {
            // Every occurrence of {i} is replaced. Placeholders without a matching parameter, such
            // as {1} when only one parameter is given, stay in the text.
            retText = retText.replace("{" + i + "}", parameters[i]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return retText;
    }


    /**
     * Replaces parameters in text
     * @param id
     * @param defaultText
     * @param parameters
     * @return
     */
    private static String getTextReplaceParameter(final int id,
            final String defaultText,
            final String... parameters) {
        String retText;
        // A null default text is treated as "", so a failed lookup yields "## ".
        if (defaultText != null) {
            retText = getText(id, defaultText);
        } else {
            retText = getText(id, ""); //$NON-NLS-1$
        }
        // An explicit null array returns the resolved text unchanged.
        if (parameters == null) {
            return retText;
        }
        int parameterCount = parameters.length;

        for (int i = 0; i < parameterCount; i++) {
            // The parameter is inserted literally, so any "$" or "\" in it is kept as is.
            // For example, "Klemme {0}" with "15R" gives "Klemme 15R".
            retText = retText.replace("{" + i + "}", parameters[i]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return retText;
    }


    /**
     * Translates each ITextBlock to its text
     * @param parameters
     * @return
     */
    private static String[] translateParameters(final ITextBlock... parameters) {
        // A null array yields null, which getTextReplaceParameter treats as having no parameters.
        String[] transParameters = null;
        if (parameters != null) {
            int parameterCount = parameters.length;
            transParameters = new String[parameterCount];
            for (int i = 0; i < parameterCount; i++) {
                transParameters[i] = getText(parameters[i]);
            }
            return transParameters;
        }

        return transParameters;
    }
}
