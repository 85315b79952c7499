/*
 * Collects pages in memory and serializes them only in asString. Each Page holds its
 * content-stream text and the indexes of the fonts and images it uses. Fonts are shared and
 * deduplicated across pages, while each addImage call adds a new image. Drawing calls act on the
 * current page, which newPage and setCurrentPage change, and the constructor already creates the
 * first page. asString numbers every object and writes them with a cross-reference table of
 * offsets and a trailer.
 */
package com.selravo.simcardinfo.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Writes a PDF document of pages of the same size, with text in the standard fonts and RGB images.
 * asString() returns the whole file as a string whose chars are its bytes (ISO-8859-1).
 */
public class PDFWriter {

	private static class Page {
		final StringBuilder content = new StringBuilder();
		/**
		 * Indexes into mFonts and mImages; LinkedHashSet keeps first-use order and drops repeats,
		 * so each resource is listed once per page.
		 */
		final Set<Integer> fonts = new LinkedHashSet<>();
		final Set<Integer> images = new LinkedHashSet<>();
		/**
		 * Index of the font that addText uses; it is -1 until setFont runs on this page, so
		 * setFont must come first.
		 */
		int font = -1;
	}

	private final int mWidth;
	private final int mHeight;
	private final List<Page> mPages = new ArrayList<>();
	private final List<String> mFonts = new ArrayList<>();
	private final List<String> mImages = new ArrayList<>();
	private Page mCurrentPage;

	public PDFWriter(int width, int height) {
		mWidth = width;
		mHeight = height;
		newPage();
	}

	public void newPage() {
		mCurrentPage = new Page();
		mPages.add(mCurrentPage);
	}

	public int getPageCount() {
		return mPages.size();
	}

	/**
	 * Zero-based index into the pages in creation order.
	 */
	public void setCurrentPage(int index) {
		mCurrentPage = mPages.get(index);
	}

	public void setFont(String subtype, String baseFont, String encoding) {
		String font = "/Type /Font /Subtype /" + subtype + " /BaseFont /" + baseFont + " /Encoding /" + encoding;
		// Fonts are matched by their whole entry string, so the same three arguments always map to
		// the same index and the same /F name on every page; Helvetica then Times gives /F1 and
		// /F2.
		if (!mFonts.contains(font)) mFonts.add(font);
		mCurrentPage.font = mFonts.indexOf(font);
		mCurrentPage.fonts.add(mCurrentPage.font);
	}

	public void addText(int x, int y, int size, String text) {
		// Backslashes are doubled first, so the backslashes added before parentheses are not
		// doubled again: a (b) \ c becomes a \(b\) \\ c.
		String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
		mCurrentPage.content.append("BT /F").append(mCurrentPage.font + 1).append(' ').append(size).append(" Tf ")
				.append(x).append(' ').append(y).append(" Td (").append(escaped).append(") Tj ET\n");
	}

	public void addImage(int x, int y, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		StringBuilder data = new StringBuilder(width * height * 3);
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				// Pixels are read row by row from the top, three chars per pixel with each value
				// from 0 to 255, so one char is one ISO-8859-1 byte; a 160 by 160 bitmap gives
				// 76800 chars.
				int pixel = bitmap.getPixel(column, row);
				data.append((char) Color.red(pixel)).append((char) Color.green(pixel)).append((char) Color.blue(pixel));
			}
		}
		mImages.add(stream("/Type /XObject /Subtype /Image /Width " + width + " /Height " + height
				+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 ", data.toString()));
		mCurrentPage.images.add(mImages.size() - 1);
		// The cm matrix scales the unit image square to width by height units with its lower-left
		// corner at x, y. The /Im number is the new list size, which equals the image index plus
		// one, the same name the page resources use.
		mCurrentPage.content.append("q ").append(width).append(" 0 0 ").append(height).append(' ').append(x).append(' ')
				.append(y).append(" cm /Im").append(mImages.size()).append(" Do Q\n");
	}

	public String asString() {
		// Object n is objects.get(n - 1): the catalog, the page tree, the fonts, the images, then
		// each page followed by its content stream.
		List<String> objects = new ArrayList<>();
		objects.add(dictionary("/Type /Catalog /Pages 2 0 R"));
		// The page tree is object 2 but must list page numbers that are not known yet, so its slot
		// is filled in after the loop.
		objects.add(null);
		int firstFont = objects.size() + 1;
		for (String font : mFonts) objects.add(dictionary(font));
		int firstImage = objects.size() + 1;
		objects.addAll(mImages);

		StringBuilder kids = new StringBuilder();
		for (Page page : mPages) {
			StringBuilder resources = new StringBuilder("/Font <<");
			for (int font : page.fonts) resources.append(" /F").append(font + 1).append(' ').append(firstFont + font).append(" 0 R");
			resources.append(" >> /XObject <<");
			for (int image : page.images) resources.append(" /Im").append(image + 1).append(' ').append(firstImage + image).append(" 0 R");
			resources.append(" >>");
			// Each page takes two numbers: its dictionary, then its content stream right after it.
			// With one font, no images and two pages, these are 4, 5, 6 and 7.
			int number = objects.size() + 1;
			objects.add(dictionary("/Type /Page /Parent 2 0 R /MediaBox [0 0 " + mWidth + " " + mHeight + "] /Resources << "
					+ resources + " >> /Contents " + (number + 1) + " 0 R"));
			objects.add(stream("", page.content.toString()));
			kids.append(number).append(" 0 R ");
		}
		objects.set(1, dictionary("/Type /Pages /Kids [ " + kids + "] /Count " + mPages.size()));

		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.size(); i++) {
			// The offset is taken before the object is appended. Each entry is exactly 20 chars: a
			// 10-digit offset, a 5-digit generation, n, a space and a newline.
			xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("endobj\n");
		}
		// startxref points at the xref keyword, and /Size also counts object 0.
		int startXref = pdf.length();
		pdf.append(xref).append("trailer\n").append(dictionary("/Size " + (objects.size() + 1) + " /Root 1 0 R"))
				.append("startxref\n").append(startXref).append("\n%%EOF\n");
		return pdf.toString();
	}

	private static String dictionary(String entries) {
		Dictionary dictionary = new Dictionary();
		dictionary.addContent(entries + "\n");
		return dictionary.toPDFString();
	}

	/** A stream object: its dictionary with the data's /Length, then the data. */
	private static String stream(String entries, String data) {
		Stream stream = new Stream();
		stream.addContent(data + "\n");
		// /Length counts the data without the newline added after it. entries must be empty or end
		// in a space, because /Length follows directly.
		return dictionary(entries + "/Length " + data.length()) + stream.toPDFString();
	}
}
