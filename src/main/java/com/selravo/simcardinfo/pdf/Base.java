/*
 * Root type for PDF objects: each renders to PDF text and can be cleared.
 */
package com.selravo.simcardinfo.pdf;

public abstract class Base {
	public abstract String toPDFString();
	public abstract void clear();
}
