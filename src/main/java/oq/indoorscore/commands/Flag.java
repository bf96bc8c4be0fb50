package oq.indoorscore.commands;

// a (indoors), s (locateleaks) > SHOWAIR
// b > SHOWOUTLINE
// t > TIME
// v > VERBOSE
public enum Flag {
	
	/**
	 * a and s map to SHOWAIR, b to SHOWOUTLINE, t to TIME, v to VERBOSE.
	 */
	SHOWOUTLINE, SHOWAIR, TIME, VERBOSE;
	
}
