/*
 * Builds HTML-marked label and warning-lamp strings once, at class initialisation, from TextBlock
 * entries. It passes each entry's id and default text to FuSoKoCommon.getTextBlockAsString. Labels
 * are padded with spaces, and colour words are trimmed and wrapped in bold or font tags. That
 * markup then becomes the extra argument of the WARNING_LAMP_WP lookup. Message templates add a
 * colon and an unfilled "<br>%s" slot. Static fields initialise top to bottom and Java rejects
 * forward references in their initialisers, so each piece must sit above the fields that read it.
 */
package com.ixtatia.fusoko.lhr.gui.text;

import com.ixtatia.FuSoKoCommon;

/**
 * Holds only static constants; the private constructor keeps it from being instantiated.
 */
public final class LhrText {
	/**
	 * Each message template appends this after a colon, so the <br> puts the filled-in detail on
	 * its own line. The %s is a Formatter slot left open here: filling ":<br>%s" with "X" gives
	 * ":<br>X".
	 */
	private static final String PLACEHOLDER = "<br>%s";

	private static final String BOLD_START = "<b>";
	private static final String BOLD_END = "</b>";
	
	/**
	 * String.format(FONT_START, "C80000") yields <font color='#C80000'>, so the argument is the
	 * hex value without the leading #.
	 */
	private static final String FONT_START = "<font color='#%s'>";
	private static final String FONT_END = "</font>";
	
	private static final String COLON = ":";
	
	private static final String COMMA = ",";

	private static final String SPACE = " ";

	/**
	 * Labels carry one space on each side, e.g. " Index ". This one is a literal and skips the
	 * text-block lookup.
	 */
	public static final String TXT_LABEL_INDEX = SPACE + "Index" + SPACE;

	/**
	 * Komponente
	 */
	public static final String TXT_LABEL_COMPONENT = SPACE + FuSoKoCommon
			.getTextBlockAsString(TextBlock.COMPONENT.getTextId(),
					TextBlock.COMPONENT.getDefaultText())
			+ SPACE;

	/**
	 * Fehlerfall
	 */
	public static final String TXT_LABEL_FAULT_EVENT = SPACE + FuSoKoCommon
			.getTextBlockAsString(TextBlock.FAULT_EVENT.getTextId(),
					TextBlock.FAULT_EVENT.getDefaultText())
			+ SPACE;

	/**
	 * Abhilfe
	 */
	public static final String TXT_LABEL_REMEDY = SPACE + FuSoKoCommon
			.getTextBlockAsString(TextBlock.REMEDY.getTextId(),
					TextBlock.REMEDY.getDefaultText())
			+ SPACE;

	/**
	 * Warnmeldung
	 */
	public static final String TXT_LABEL_WARNING_MESSAGE = SPACE + FuSoKoCommon
			.getTextBlockAsString(TextBlock.WARNING_MESSAGE.getTextId(),
					TextBlock.WARNING_MESSAGE.getDefaultText())
			+ SPACE;

	/**
	 * Kilometerstand
	 */
	public static final String TXT_LABEL_MILEAGE = SPACE + FuSoKoCommon
			.getTextBlockAsString(TextBlock.MILEAGE.getTextId(),
					TextBlock.MILEAGE.getDefaultText())
			+ SPACE;

	/**
	 * This label and the next are literals, not looked up through TextBlock, so the lookup cannot
	 * change them.
	 */
	public static final String TXT_LABEL_ERROR_BLOCK_NUMBER = SPACE
			+ "Fehlerblock (Nr.)" + SPACE;

	public static final String TXT_LABEL_BLOCK_ELEMENT_INDEX = SPACE
			+ "Blockelement (Idx)" + SPACE;

	// ***************************************************************************
	// LHR START
	// ***************************************************************************
	private static final String TXT_RED = BOLD_START 
			+ String.format(FONT_START, "C80000") 
			+ FuSoKoCommon
			.getTextBlockAsString(TextBlock.RED.getTextId(), TextBlock.RED.getDefaultText()).trim() 
			+ FONT_END
			+ BOLD_END;

	/**
	 * Built like TXT_RED: the looked-up colour word is trimmed so no whitespace sits inside the
	 * tags, then wrapped in font and bold markup. These colour strings must stay above the
	 * *_MESSAGE fields that read them.
	 */
	private static final String TXT_YELLOW = BOLD_START 
			+ String.format(FONT_START, "E6BE00") 
			+ FuSoKoCommon
					.getTextBlockAsString(TextBlock.YELLOW.getTextId(), TextBlock.YELLOW.getDefaultText())
					.trim()
			+ FONT_END
			+ BOLD_END;

	/**
	 * Bold only, with no font tag, so the word keeps the surrounding text colour. Each of the
	 * three colour strings goes in as the third argument of a WARNING_LAMP_WP lookup.
	 */
	private static final String TXT_WHITE = BOLD_START 
			+ FuSoKoCommon
			.getTextBlockAsString(TextBlock.WHITE.getTextId(), TextBlock.WHITE.getDefaultText()).trim()
			+ BOLD_END;
	/**
	 * Warnleuchte <b><font color='#C80000'>Rot</font></b>
	 */
	public static final String TXT_RED_MESSAGE = FuSoKoCommon.
		getTextBlockAsString(
			TextBlock.WARNING_LAMP_WP.getTextId(),
			TextBlock.WARNING_LAMP_WP.getDefaultText(),
			TXT_RED
		);
	
	/**
	 * Warnleuchte <b><font color='#E6BE00'>Gelb</font></b>.
	 */
	public static final String TXT_YELLOW_MESSAGE = FuSoKoCommon.
			getTextBlockAsString(
				TextBlock.WARNING_LAMP_WP.getTextId(),
				TextBlock.WARNING_LAMP_WP.getDefaultText(),
				TXT_YELLOW
			);
	/**
	 * Warnleuchte <b>Weiß</b>.
	 */
	public static final String TXT_WHITE_MESSAGE = FuSoKoCommon.
			getTextBlockAsString(
				TextBlock.WARNING_LAMP_WP.getTextId(),
				TextBlock.WARNING_LAMP_WP.getDefaultText(),
				TXT_WHITE
			);
	/**
	 * Hybridantriebssystem
	 */
	public static final String TXT_HYBRID_DRIVE_SYSTEM = FuSoKoCommon
			.getTextBlockAsString(TextBlock.HYBRID_DRIVE_SYSTEM.getTextId(),
					TextBlock.HYBRID_DRIVE_SYSTEM.getDefaultText());

	
	// =========================================================================
	// Warnleuchte Gelb
	// =========================================================================
	public static final String TXT_YELLOW_MESSAGE_GEARWHEEL = TXT_YELLOW_MESSAGE
			+ COLON
			+ PLACEHOLDER;

	/**
	 * Each template is a lamp message plus ":" plus "<br>%s". TXT_RED_WARNING_SIGNAL_HV_ERROR also
	 * appends ", " and the hybrid-system text after the slot. Filling it with X gives the red
	 * message + ":<br>X, " + that text.
	 */
	public static final String TXT_YELLOW_MESSAGE_DRIVE_POWER_TURTLE = TXT_YELLOW_MESSAGE
			+ COLON
			+ PLACEHOLDER;

	// =========================================================================
	// Warnleuchte Rot Hybridantriebssystem
	// =========================================================================
	public static final String TXT_RED_WARNING_SIGNAL_HV_ERROR = TXT_RED_MESSAGE 
			+ COLON
			+ PLACEHOLDER 
			+ COMMA
			+ SPACE
			+ TXT_HYBRID_DRIVE_SYSTEM;

	// =========================================================================
	// Warnleuchte Weiß 
	// =========================================================================
	public static final String TXT_WHITE_MESSAGE_ENGINE_START_NOT_POSSIBLE = TXT_WHITE_MESSAGE 
			+ COLON
			+ PLACEHOLDER;

	// =========================================================================
	// Warnleuchte Rot
	// =========================================================================
	public static final String TXT_RED_MESSAGE_TOWING_NOT_ALLOWED = TXT_RED_MESSAGE 
			+ COLON
			+ PLACEHOLDER;

	// =========================================================================
	// Warnleuchte Rot Stopp
	// =========================================================================
	public static final String TXT_RED_MESSAGE_STOPP_ENGINE_OFF = TXT_RED_MESSAGE 
			+ COLON
			+ PLACEHOLDER;
	
	// =========================================================================
	// Warnleuchte Gelb Werkstatt
	// =========================================================================
	public static final String TXT_YELLOW_MESSAGE_GEARWHEEL_VISIT_WORKSHOP = 
			TXT_YELLOW_MESSAGE + COLON + PLACEHOLDER;

			
	// =========================================================================
	// Warnleuchte Gelb Schildkröte
	// =========================================================================
	public static final String TXT_YELLOW_MESSAGE_POWER_LIMITED_TURTLE = 
			TXT_YELLOW_MESSAGE + COLON + PLACEHOLDER;

	// ***************************************************************************
	// LHR END
	// ***************************************************************************

	/**
	 * No constructor needed for a final helper-class.
	 */
	private LhrText() {
	}
}
