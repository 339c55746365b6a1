package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.ArrayList;

/*
 * VPTRUCK
 * Aufgabenbeschreibung: 
 * Der CODEPARSER prueft eine Coderegel gegen eine Codeleiste.
 * Es gibt statt Boolescher Logik verschiedene Zeichen, die den Code ausmachen:
 * 
 * zwei Ausdruecke mit UND Verknuepfen: 		& ODER +
 * zwei Ausdruecke mit ODER Verknuepfen: 			| ODER /
 * einen Ausdruck Negieren (einschraenken): 	! ODER - (Minuszeichen)
 * Klammern auf: 														( ; [ ; {
 * Klammern zu: 														) ; ] ; }
 */
public class VpTruckCodeParser implements VpTruckConstantsIfc 
{
	private boolean valid = false;
	private boolean ergebnis = false;
	private String myCoderegel ="";
	private String myCodeleiste ="";
	private ArrayList<String> aCodeLeiste;
	private int lastPosition=0;
	private boolean regelGesammelt = false;
		
	/**
	 * One instance parses a single bracket level. A closing bracket stops the loop, and
	 * lastPosition records how many characters were consumed, so the enclosing parser can skip the
	 * group. A nested group's result is folded into the collected rule as "1" or "0".
	 */
	public VpTruckCodeParser(String coderegel, String codeleiste)
	{
		myCodeleiste=codeleiste;
		aCodeLeiste = createCodeLeisteAsArray(codeleiste);
		//Bei leerer Coderegel ist das Ergebnis immer true
		if(coderegel==null || coderegel.length()<1)
		{
			// An empty rule is always true, whatever the code list holds.
			valid=true;
			ergebnis=true;
		}
		else if(codeleiste==null || codeleiste.length()<1)
		{
			// A non-empty rule against an empty code list is false.
			valid=true;
			ergebnis=false;
		}
		else
		{
			String sCodeSammlung = "";
			int i = 0;
			while(i<coderegel.length())
			{
				if(coderegel.charAt(i)==')' ||coderegel.charAt(i)==']' ||coderegel.charAt(i)=='}')
				{
					//STOP!
					valid=true;
					break;
				}
				else if(coderegel.charAt(i)=='('||coderegel.charAt(i)=='['||coderegel.charAt(i)=='{')
				{
					//Klammer auf! Rekrusives Ruecksprung-Objekt!
					String sTeilCoderegel = coderegel.substring(i+1);
					VpTruckCodeParser myParser = new VpTruckCodeParser(sTeilCoderegel, myCodeleiste);
					if(myParser.getErgebnis())
					{
						sCodeSammlung=sCodeSammlung.concat("1");
					}
					else
					{
						sCodeSammlung=sCodeSammlung.concat("0");						
					}
					valid=myParser.isValid();
					// This jump lands on the group's closing bracket, and the i++ below steps past
					// it. Example: for "A+(B/C)", the '(' is at 2 and the sub-parser stops at 3,
					// so i becomes 6 (the ')') and then 7. The collected rule is "A+1" or "A+0".
					i=i+1+myParser.getLastPosition();
				}
				else if(coderegel.charAt(i)==' '||coderegel.charAt(i)==':'||coderegel.charAt(i)==';'||coderegel.charAt(i)=='=')
				{
					//tu nix, wir ignorieren das einfach!
				}
				else
				{
					// Buchstabe!
					if(coderegel.charAt(i)>=' ' && coderegel.charAt(i)<='}')
					{
						sCodeSammlung=sCodeSammlung.concat(coderegel.substring(i,i+1));
						valid=true;
					}
					else
					{
						valid=false;
						ergebnis=false;
						return;
					}					
				}

				i++;
			}
			lastPosition=i;
			myCoderegel=sCodeSammlung.toUpperCase();
			regelGesammelt=true;
		}
	}
	
	public int getLastPosition()
	{
		return lastPosition;
	}
	
	public boolean isValid()
	{
		return valid;
	}
	
	/**
	 * Once the rule has been collected, the result is recomputed on every call.
	 */
	public boolean getErgebnis()
	{
		if(regelGesammelt)
			ergebnis=getValueFromCodeRegel();
		return ergebnis;
	}

	private boolean isCodeInCodeleiste(String code)
	{
		if(code==null)
			return false;
		else if(code.length()<1)
			return true;
		else if(code.equalsIgnoreCase("0"))
			return false;
		else if(code.equalsIgnoreCase("1"))
			return true;
		else	if(myCodeleiste==null || myCodeleiste.length()<1)
			return true;
		else if(aCodeLeiste!=null && aCodeLeiste.size()>0)
			return isCodeInArray(code,aCodeLeiste);
		else
			return myCodeleiste.contains(code);
	}
	private boolean rechneNeuenCode(boolean ist, String code,boolean neg, boolean und)
	{
		// A missing code (for example "A++B") marks the rule invalid and yields !und, regardless
		// of the running result.
		if(code==null || code.length()<1)
		{
			valid=false;
			return !und;
		}
		else
		{
			boolean isCode=isCodeInCodeleiste(code);
			if(neg)
				isCode=!isCode;
			if(und)
				return ist&isCode;
			else
				return ist|isCode;
		}		
	}
	/**
	 * The rule is evaluated strictly left to right, without precedence, and stops early. A true
	 * result at '|' or '/' ends evaluation; a false result at '&' or '+' skips the rest of that AND
	 * chain up to the next '|' or '/'. So "A/B+C" is true whenever A is present, whatever C is.
	 */
	private boolean getValueFromCodeRegel()
	{
		boolean und=true;//Startwert fuer Verknuepfung
		boolean negiere=false;//Negierung
		String sCode = "";
		// The result starts as true with AND, so the first code's value alone becomes the result.
		boolean localErgebnis = true;
		
		if(myCoderegel!=null && myCoderegel.length()>0)
		{
			int i = 0;
			while(i<myCoderegel.length())
			{
				if(myCoderegel.charAt(i)=='+'||myCoderegel.charAt(i)=='&')
				{
					//UND das Ergebnis in den Code stopfen
					localErgebnis=rechneNeuenCode(localErgebnis,sCode,negiere,und);
					und=true;
					negiere=false;
					sCode = "";
					if(localErgebnis==false)
					{
						// Rest der UND-Kette ueberspringen und beim naechsten ODER fortsetzen
						while(i<myCoderegel.length() && myCoderegel.charAt(i)!='/' && myCoderegel.charAt(i)!='|')
							i++;
						und=false;
					}

				}
				else if(myCoderegel.charAt(i)=='|'||myCoderegel.charAt(i)=='/')
				{
					//ODER das Ergebnis in den Code stopfen
					localErgebnis=rechneNeuenCode(localErgebnis,sCode,negiere,und);
					und=false;
					negiere=false;
					sCode = "";
					if(localErgebnis==true)
						break;					
				}
				else if(myCoderegel.charAt(i)=='-'||myCoderegel.charAt(i)=='!')
				{
					negiere=true;
					// Negierung nur vor einem Code erlaubt
					if(sCode==null||sCode.length()>0) 
					{
						valid=false; return false;
					}
					else
						sCode="";
				}
				else
				{
					//der normale Buchstabe / Code
					if(myCoderegel.charAt(i)>='0'  && myCoderegel.charAt(i)<'`')
					{
						sCode=sCode.concat(myCoderegel.substring(i,i+1));
					}
				}
				i++;
			}
			
		}
		if(sCode.length()>0)
			localErgebnis=rechneNeuenCode(localErgebnis,sCode,negiere,und);
		
		
		return localErgebnis;
	}
	
	/**
	 * Splits on '+', ';', ',' and '|', drops empty pieces, and skips duplicates as judged by
	 * isCodeInArray.
	 */
	private ArrayList<String> createCodeLeisteAsArray(String sCode)
	{
		ArrayList<String> erg = new ArrayList<String>();
		String sc="";
		if(sCode==null || sCode.length()<1)
			return erg;
		else
		{
			sc=sCode;	
			sc = sc.replaceAll("\\+", "|");
			sc = sc.replaceAll(";", "|");
			sc = sc.replaceAll(",", "|");
			String[] allCodes = sc.split("\\|");
			if(allCodes!=null && allCodes.length>0)
			{
				for(String c:allCodes)
				{
					if(c!=null && c.length()>0)
					{
						if(!isCodeInArray(c,erg))
							erg.add(c);
					}
				}
				return erg;
			}
			else
				return erg;

		}
	}
	/**
	 * An exact match, ignoring case, ends the search with true. An entry longer than six
	 * characters sets the result to whether it contains the code, and a later such entry can
	 * overwrite an earlier one.
	 */
	private boolean isCodeInArray(String sCode, ArrayList<String> aCode)
	{
		boolean erg=false;
		
		if(sCode==null || sCode.length()<1)
			return erg;
		else if(aCode==null || aCode.size()<1)
			return erg;
		else
		{
			for(String sc:aCode)
			{
				if(sCode.equalsIgnoreCase(sc))
				{
					erg=true;
					break;
				}
				else if(sc!=null && sc.length()>6)
				{
					erg=sc.contains(sCode);
				}
			}
			return erg;
		}
	}
}
