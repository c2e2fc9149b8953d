package com.priralio.abel;

/**
 * Holds static fields shared across activities, such as the category code that Category sets
 * before starting the main screen.
 */
public final class ClsVar {

	static int fullimgcntr=-1;
	static int nooffullpageadds=21;
	static int nooffooteradds=36;
	static String info;
	static String mark;
	static String mark1;
    static String rec;
    static int totalnoofexamq;
    static int totalnoofexeq=1797;
    static String exmqno;
    static String cat;
    static int curfullimgidx=0;
}
