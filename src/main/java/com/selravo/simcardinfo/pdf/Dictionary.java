/*
 * PDF dictionary object: enclosed content framed by the << and >> delimiters.
 */
package com.selravo.simcardinfo.pdf;

public class Dictionary extends EnclosedContent {
	public Dictionary() {
		super();
		setBeginKeyword("<<", false, true);
		setEndKeyword(">>", false, true);
	}
}
