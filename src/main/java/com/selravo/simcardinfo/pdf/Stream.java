/*
 * PDF stream object: enclosed content framed by the stream and endstream keywords.
 */
package com.selravo.simcardinfo.pdf;

public class Stream extends EnclosedContent {
	public Stream() {
		super();
		setBeginKeyword("stream", false, true);
		setEndKeyword("endstream", false, true);
	}
}
