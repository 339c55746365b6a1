/*
 * Maps between integer MCD data type codes and their string names in both directions.
 * getDataTypeName switches on the code and getDataType compares the name against each constant in
 * turn. Both throw UnsupportedParameterException for anything unmapped. They hold the same pairs,
 * so getDataType(getDataTypeName(n)) returns n for every supported code. A new type therefore
 * needs a constant and an entry in both methods.
 */
package com.ixtatia.fusoko.common;

/**
 * MCD Datatypes
 *
 */
public final class MCDDataTypes {
   /**
    * The eA_ prefix marks the simple value types, codes 1 to 14 and 19; the other names start with
    * e only.
    */
   public static final String E_A_ASCIISTRING	= "eA_ASCIISTRING";
   public static final String E_A_BITFIELD	= "eA_BITFIELD";
   public static final String E_A_BOOLEAN		= "eA_BOOLEAN";
   public static final String E_A_BYTEFIELD	= "eA_BYTEFIELD";
   public static final String E_A_FLOAT32		= "eA_FLOAT32";
   public static final String E_A_FLOAT64		= "eA_FLOAT64";
   public static final String E_A_INT16		= "eA_INT16";
   public static final String E_A_INT32		= "eA_INT32";
   public static final String E_A_INT64		= "eA_INT64";
   public static final String E_A_INT8		= "eA_INT8";
   public static final String E_A_UINT16		= "eA_UINT16";
   public static final String E_A_UINT32		= "eA_UINT32";
   public static final String E_A_UINT64		= "eA_UINT64";
   public static final String E_A_UINT8		= "eA_UINT8";
   public static final String E_A_UNICODE2STRING	= "eA_UNICODE2STRING";
   public static final String E_DTC		= "eDTC";
   public static final String E_END_OF_PDU	= "eEND_OF_PDU";
   public static final String E_ENVDATA		= "eENVDATA";
   public static final String E_ENVDATADESC	= "eENVDATADESC";
   public static final String E_FIELD		= "eFIELD";
   public static final String E_KEY		= "eKEY";
   public static final String E_LENGTHKEY	= "eLENGTHKEY";
   public static final String E_MULTIPLEXER	= "eMULTIPLEXER";
   public static final String E_NO_TYPE		= "eNO_TYPE";
   public static final String E_STRUCT_FIELD	= "eSTRUCT_FIELD";
   public static final String E_STRUCTURE	= "eSTRUCTURE";
   public static final String E_TABLE		= "eTABLE";
   public static final String E_TABLE_ROW	= "eTABLE_ROW";
   public static final String E_TEXTTABLE	= "eTEXTTABLE";
   
   /**
    * Only the static members are meant to be used.
    */
   private MCDDataTypes() {
	   // no instantiation
   }
   
   /**
    * Every code from 1 to 28 is mapped, plus 255. For example, 19 gives "eA_BOOLEAN", while 0 or
    * 29 throws.
    */
   public static final String getDataTypeName(int dataType) throws UnsupportedParameterException {
	   switch(dataType) {
		case 1:
			return E_A_ASCIISTRING;
		case 2:
			return E_A_BITFIELD;
		case 3:
			return E_A_BYTEFIELD;
		case 4:
			return E_A_FLOAT32;
		case 5:
			return E_A_FLOAT64;
		case 6:
			return E_A_INT16;
		case 7:
			return E_A_INT32;
		case 8:
			return E_A_INT64;
		case 9:
			return E_A_INT8;
		case 10:
			return E_A_UINT16;
		case 11:
			return E_A_UINT32;
		case 12:
			return E_A_UINT64;
		case 13:
			return E_A_UINT8;
		case 14:
			return E_A_UNICODE2STRING;
		case 19:
			return E_A_BOOLEAN;

		// Cases are grouped by kind rather than by number; a switch does not depend on case order.
		case 15:
			return E_FIELD;
		case 16:
			return E_MULTIPLEXER;
		case 28:
			return E_STRUCT_FIELD;
		case 17:
			return E_STRUCTURE;
		case 23:
			return E_TABLE;
		case 27:
			return E_TABLE_ROW;
		case 18:
			return E_TEXTTABLE;

		case 20:
			return E_DTC;
		case 22:
			return E_END_OF_PDU;
		case 21:
			return E_ENVDATA;
		case 24:
			return E_ENVDATADESC;
		case 25:
			return E_KEY;
		case 26:
			return E_LENGTHKEY;
		// The only code outside the range 1 to 28.
		case 255:
			return E_NO_TYPE;

		default:
			throw new UnsupportedParameterException("Unsupported MCDDataType: "+dataType);
		}
   }
   
   /**
    * Matching is exact and case-sensitive. For example, "eTABLE" gives 23, while "etable" throws.
    */
   public static final int getDataType(String dataTypeName) throws UnsupportedParameterException {
	   // Every check uses equals. A null name matches none and throws
	   // UnsupportedParameterException below.
	   if(E_A_ASCIISTRING.equals(dataTypeName)){
		   return 1;
	   }
	   if(E_A_BITFIELD.equals(dataTypeName)){
		   return 2;
	   }
	   if(E_A_BOOLEAN.equals(dataTypeName)){
		   return 19;
	   }
	   if(E_A_BYTEFIELD.equals(dataTypeName)){
		   return 3;
	   }
	   if(E_A_FLOAT32.equals(dataTypeName)){
		   return 4;
	   }
	   if(E_A_FLOAT64.equals(dataTypeName)){
		   return 5;
	   }
	   if(E_A_INT16.equals(dataTypeName)){
		   return 6;
	   }
	   if(E_A_INT32.equals(dataTypeName)){
		   return 7;
	   }
	   if(E_A_INT64.equals(dataTypeName)){
		   return 8;
	   }
	   if(E_A_INT8.equals(dataTypeName)){
		   return 9;
	   }
	   if(E_A_UINT16.equals(dataTypeName)){
		   return 10;
	   }
	   if(E_A_UINT32.equals(dataTypeName)){
		   return 11;
	   }
	   if(E_A_UINT64.equals(dataTypeName)){
		   return 12;
	   }
	   if(E_A_UINT8.equals(dataTypeName)){
		   return 13;
	   }
	   if(E_A_UNICODE2STRING.equals(dataTypeName)){
		   return 14;
	   }

	   if(E_DTC.equals(dataTypeName)){
		   return 20;
	   }
	   if(E_END_OF_PDU.equals(dataTypeName)){
		   return 22;
	   }
	   if(E_ENVDATA.equals(dataTypeName)){
		   return 21;
	   }
	   if(E_ENVDATADESC.equals(dataTypeName)){
		   return 24;
	   }

	   if(E_FIELD.equals(dataTypeName)){
		   return 15;
	   }
	   if(E_KEY.equals(dataTypeName)){
		   return 25;
	   }
	   if(E_LENGTHKEY.equals(dataTypeName)){
		   return 26;
	   }
	   if(E_MULTIPLEXER.equals(dataTypeName)){
		   return 16;
	   }
	   if(E_NO_TYPE.equals(dataTypeName)){
		   return 255;
	   }
	   if(E_STRUCT_FIELD.equals(dataTypeName)){
		   return 28;
	   }
	   if(E_STRUCTURE.equals(dataTypeName)){
		   return 17;
	   }
	   if(E_TABLE.equals(dataTypeName)){
		   return 23;
	   }
	   if(E_TABLE_ROW.equals(dataTypeName)){
		   return 27;
	   }
	   if(E_TEXTTABLE.equals(dataTypeName)){
		   return 18;
	   }
	   // The message shows the rejected name, printed as "null" for a null argument.
	   throw new UnsupportedParameterException("Unsupported MCDDataTypeName: "+dataTypeName);
   }
}
