package com.ixtatia.fusoko.boolexpr.intern;

/** 
 * Token literal values and constants.
 */ 
public interface BoolExprConstants { 
   
    /** End of File. */ 
    int EOF = 0;
    /** RegularExpression Id. */ 
    int AND = 4;
    /** RegularExpression Id. */ 
    int OR = 5;
    /** RegularExpression Id. */ 
    int NOT = 6;
    /** RegularExpression Id. */ 
    int OPEN_PAR = 7;
    /** RegularExpression Id. */ 
    int CLOSE_PAR = 8;
    /** RegularExpression Id. */ 
    int VARIABLE = 9;
    /** RegularExpression Id. */ 
    int LETTER = 10;
    /** RegularExpression Id. */ 
    int DIGIT = 11;
 
    /** Lexical state. */ 
    int DEFAULT = 0; 
 
    /** Literal token values. */ 
    String[] tokenImage = { 
    "<EOF>", 
    "\" \"", 
    "\"\\t\"", 
    "\"\\r\"", 
    "<AND>", 
    "<OR>", 
    "<NOT>", 
    "\"(\"", 
    "\")\"", 
    "<VARIABLE>", 
    "<LETTER>", 
    "<DIGIT>", 
    }; 
 
}
