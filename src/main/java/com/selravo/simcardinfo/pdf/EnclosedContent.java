/*
 * Builds a piece of PDF text from a begin keyword, accumulated content and an end keyword, and
 * each keyword can have a newline before or after it. toPDFString joins the three parts in that
 * order. clear empties the content but keeps both keywords.
 */
package com.selravo.simcardinfo.pdf;

/**
 * Content between a begin and an end keyword, such as a dictionary's << >> or a stream's
 * stream and endstream.
 */
public class EnclosedContent extends Base {
	/**
	 * Both keywords start empty, so without the setters the output is just the content.
	 */
	private String mBegin = "";
	private String mEnd = "";
	private StringBuilder mContent = new StringBuilder();

	public void setBeginKeyword(String keyword, boolean newLineBefore, boolean newLineAfter) {
		mBegin = enclose(keyword, newLineBefore, newLineAfter);
	}

	public void setEndKeyword(String keyword, boolean newLineBefore, boolean newLineAfter) {
		mEnd = enclose(keyword, newLineBefore, newLineAfter);
	}

	private static String enclose(String keyword, boolean newLineBefore, boolean newLineAfter) {
		// For example, keyword stream with only newLineAfter set gives stream followed by one
		// newline.
		return (newLineBefore ? "\n" : "") + keyword + (newLineAfter ? "\n" : "");
	}

	public void addContent(String content) {
		mContent.append(content);
	}

	@Override
	public String toPDFString() {
		return mBegin + mContent + mEnd;
	}

	@Override
	public void clear() {
		mContent = new StringBuilder();
	}
}
