package com.ixtatia.fusoko.ibCamperVan.tools;

import java.util.ArrayList;

/**
 * CodeParser wertet eine Coderegel gegen eine Codeleiste aus.
 * <p>
 * Eine Coderegel besteht aus Codes, die mit "+" oder "&amp;" (UND) bzw. "/" oder "|" (ODER)
 * verknüpft werden. Ein vorangestelltes "-" oder "!" negiert den folgenden Code.
 * Die Auswertung erfolgt von links nach rechts.
 * </p>
 * <p>
 * Klammern "(", "[" und "{" werden gleich behandelt: Ihr Inhalt wird rekursiv bis zur
 * schließenden Klammer ")", "]" oder "}" ausgewertet und als "1" bzw. "0" in die Regel übernommen.
 * </p>
 */
public class CodeParser {
	private boolean valid = false;
	private boolean ergebnis = false;
	private String myCoderegel = "";
	private String myCodeleiste = "";
	private ArrayList<String> aCodeLeiste;
	private int lastPosition = 0;
	private boolean regelGesammelt = false;

	public static final String VP_STR_CONST_PIPE_REG = "\\|";
	public static final String VP_STR_PLUS_CHARACTER_REGEX = "\\+";
	public static final String VP_STR_CONST_PIPE = "|";
	public static final String VP_STR_CONST_KOMMA = ",";
	public static final String VP_STR_CONST_SEMIKOLON = ";";

	/**
	 * Characters are collected up to the first closing bracket, which ends this nesting level.
	 * lastPosition tells the parent where that happened.
	 */
	public CodeParser(String coderegel, String codeleiste)
	{
		myCodeleiste = codeleiste;
		aCodeLeiste = createCodeLeisteAsArray(codeleiste);
		
		
		if ((coderegel == null) || (coderegel.length() < 1))
		{
			valid = true;
			ergebnis = true;
			return;
		}
		if ((codeleiste == null) || (codeleiste.length() < 1))
		{
			valid = true;
			ergebnis = false;
			return;
		}
		int i;
		String sCodeSammlung = "";
		// Spaces, ':', ';' and '=' are dropped rather than treated as separators, so "A B" reads
		// as the single code "AB".
		for (i = 0; i < coderegel.length(); i++)
		{
			if ((coderegel.charAt(i) == ')') || (coderegel.charAt(i) == ']') || (coderegel.charAt(i) == '}'))
			{
				valid = true;
				break;
			}
			if ((coderegel.charAt(i) == '(') || (coderegel.charAt(i) == '[') || (coderegel.charAt(i) == '{'))
			{
				/* Klammerinhalt rekursiv auswerten und als 1/0 übernehmen*/
				String sTeilCoderegel = coderegel.substring(i+1);
				CodeParser myParser = new CodeParser(sTeilCoderegel, myCodeleiste);
				if (myParser.getErgebnis())
					sCodeSammlung = sCodeSammlung.concat("1");
				else
					sCodeSammlung = sCodeSammlung.concat("0");
				// The child's validity replaces whatever this level had recorded so far.
				valid = myParser.isValid();
				// This skips the bracket content and its closer. For "(A/B)+C" the child stops at
				// ")" with lastPosition 3, so i becomes 4 and the loop step moves on to "+".
				i = i + 1 + myParser.getLastPosition();
			}
			else if ((coderegel.charAt(i) == ' ') || (coderegel.charAt(i) == ':') || (coderegel.charAt(i) == ';') || (coderegel.charAt(i) == '='))
			{
				// ignorieren
			}
			else
			{
				// Any character outside ' '..'}', for example '~' or a non-ASCII letter, stops
				// parsing and marks the rule invalid.
				if ((coderegel.charAt(i) >= ' ') && (coderegel.charAt(i) <= '}') )
				{
					sCodeSammlung = sCodeSammlung.concat(coderegel.substring(i, i+1));
					valid = true;
				}
				else
				{
					valid = false;
					ergebnis = false;
					return;
				}
			}
		}
		lastPosition = i;
		myCoderegel = sCodeSammlung.toUpperCase();	
		regelGesammelt = true;
	}
	public int getLastPosition()
	{
		return(lastPosition);
	}

	public boolean isValid()
	{
		return(valid);
	}

	public boolean getErgebnis()
	{
		// Once the rule has been collected, the result is recomputed from it on every call and
		// overwrites the stored value.
		if (regelGesammelt)
			ergebnis = getValueFromCodeRegel();
		return(ergebnis);
	}
	
	/**
	 * Prüft für den übergebenen Code, ob dieser in der Codeleiste vorhanden ist.
	 * <p>
	 * Ausnahme:<br>
	 * 1.) sCode = 1 oder ""  => return true
	 * <p>
	 * Fehler:<br>
	 * null oder 0 => return false
	 * <p>
	 * @param code
	 * @return true wenn Code in Codeleiste vorhanden ist <br> bzw die CodeLeiste nicht initialisiert ist, sonnst false
	 */
	private boolean isCodeInCodeleiste(String code)
	{
		if (code == null)
			return false;
		if (code.length() <1)
			return true;
		// "0" and "1" are the placeholders that evaluated bracket groups leave in the rule.
		if (code.equalsIgnoreCase("0"))
			return false;
		if (code.equalsIgnoreCase("1"))
			return true;
		
		// With no code bar, every code counts as present.
		if ((myCodeleiste == null) || (myCodeleiste.length() < 1))
			return true;
		
		if ((aCodeLeiste == null) || (aCodeLeiste.size() <= 0))
			return (myCodeleiste.contains(code));
		
		return(isCodeInArray(code, aCodeLeiste));
	}
	
	private boolean rechneNeuenCode(boolean ist, String code, boolean neg, boolean und)
	{
		if ((code == null) || (code.length() < 1))
		{
			valid = false;
			// An empty operand, as in "A++B", marks the rule invalid. It yields false after AND
			// and true after OR, ignoring the running result.
			return(!und);
		}			
		boolean isCode = isCodeInCodeleiste(code); 
		if (neg)
			isCode = !isCode;
		if (und)
			return(ist & isCode);
		else
			return(ist | isCode);
	}


	private boolean getValueFromCodeRegel()
	{
		// Evaluation runs strictly left to right without precedence, so "A+B/C" means (A and B) or
		// C. It stops at the first OR where the result is true, and later terms are not read; a
		// false result after AND skips the rest of that AND chain up to the next OR.
		boolean und = true;			
		boolean negiere = false;
		String sCode = "";
		boolean localErgebnis = true;

		if ((myCoderegel != null) && (myCoderegel.length() > 0))
		{
			for (int i = 0; i < myCoderegel.length(); i++)
			{
				if ( (myCoderegel.charAt(i) == '+')
						|| (myCoderegel.charAt(i) == '&'))
				{
					// process code
					localErgebnis = rechneNeuenCode(localErgebnis, sCode, negiere, und);
					und = true; // next '&' => default
					negiere = false;
					sCode = "";
					
					if (localErgebnis == false)
					{
						// Rest der UND-Kette überspringen und beim nächsten ODER fortsetzen
						while ((i < myCoderegel.length()) && (myCoderegel.charAt(i) != '/') && (myCoderegel.charAt(i) != '|'))
							i++;
						und = false;
					}
				}
				else if ( (myCoderegel.charAt(i) == '/')
						|| (myCoderegel.charAt(i) == '|'))
				{
					// process code
					localErgebnis = rechneNeuenCode(localErgebnis, sCode, negiere, und);
					und = false; // next '/' => Oder
					negiere = false;
					sCode = "";
					
					if (localErgebnis == true)
						break;
					
				}
				else if ( (myCoderegel.charAt(i) == '-')
						|| (myCoderegel.charAt(i) == '!'))
				{
					negiere = true;
					// A negation is allowed only before a code. After code characters, as in
					// "A-B", the rule becomes invalid and evaluates to false.
					if ((sCode == null) || (sCode.length() > 0))
					{
						valid = false;
						return false;
					}
					else sCode = "";
				}
				else if ((myCoderegel.charAt(i) >= '0') && (myCoderegel.charAt(i) < '`'))
					sCode = sCode.concat(myCoderegel.substring(i, i+1));
			}
		}
		if (sCode.length() > 0)
		{
			localErgebnis = rechneNeuenCode(localErgebnis, sCode, negiere, und);
		}
		
		return localErgebnis;
	}

	private ArrayList<String> createCodeLeisteAsArray(String sCode)
	{
		ArrayList<String> erg = new ArrayList<String>();
		
		if ((sCode == null) || (sCode.length() < 1))
			return(erg);
		String sc = new String(sCode);
		// '+', ';' and ',' act as separators just like '|'. Empty entries and case-insensitive
		// duplicates are dropped, so "A+B;a,C" gives [A, B, C].
		sc = sc.replaceAll(VP_STR_PLUS_CHARACTER_REGEX, VP_STR_CONST_PIPE);
		sc = sc.replaceAll(VP_STR_CONST_SEMIKOLON, VP_STR_CONST_PIPE);
		sc = sc.replaceAll(VP_STR_CONST_KOMMA, VP_STR_CONST_PIPE);

		String[] allCodes = sc.split(VP_STR_CONST_PIPE_REG);
		if ((allCodes == null) || (allCodes.length <= 0))
			return erg;
		
		for (String c : allCodes)
		{
			if ((c != null) && (c.length() > 0) && (!isCodeInArray(c, erg)))
				erg.add(c);
		}

		return erg;		
	}
	
	private boolean isCodeInArray(String sCode, ArrayList<String> aCode)
	{
		boolean erg = false;
		if ((sCode == null) || (sCode.length() < 1))
			return(erg);
		
		if ((aCode == null) || (aCode.size() < 1))
			return(erg);
		
		// Besides case-insensitive equality, an entry longer than six characters also matches any
		// code it contains, and that test is case-sensitive: entry "ABCDEFG" matches "CDE".
		for (String sc : aCode)
		{
			if (sCode.equalsIgnoreCase(sc))
			{
				erg = true;
				break;
			}
			/* lange Einträge werden auf enthaltenen Code geprüft*/
			if ((sc != null) && (sc.length() > 6) && sc.contains(sCode))
			{
				erg = true;
				break;
			}
			
		}
		
		return(erg);
	}
}
