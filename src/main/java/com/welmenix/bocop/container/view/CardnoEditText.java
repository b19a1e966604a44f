/*
 * Numeric EditText that regroups a card number with spaces as the user types. Before a change the
 * formatter snapshots the old length and space count; after it, the formatter copies the new text.
 * In afterTextChanged it strips the spaces, reinserts them after every four digits, shifts the
 * caret by the added spaces and writes the text back. setInputType is ignored, so the number
 * keypad set during setup stays.
 */
package com.welmenix.bocop.container.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welmenix.bocop.container.utils.FormatUtils;

public class CardnoEditText extends EditText  {

	public CardnoEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupFormatting();
	}

	public CardnoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFormatting();
	}

	public CardnoEditText(Context context) {
		super(context);
		setupFormatting();
	}

	private class CardNumberFormatter implements TextWatcher {

		char[] chars;
		StringBuffer buffer = new StringBuffer();

		int previousLength = 0;
		int currentLength = 0;
		boolean needsFormat = false;

		int cursorPosition = 0;
		int spaceCount = 0;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			previousLength = s.length();
			// delete all the buffer
			if (buffer.length() > 0) {
				buffer.delete(0, buffer.length());
			}

			spaceCount = 0;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ') {
					spaceCount++;
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			currentLength = s.length();

			// add all the text into the buffer
			buffer.append(s.toString());

			// setText in afterTextChanged re-enters this watcher. Because the flag is still true,
			// that nested call sets it false, so the rewrite does not recurse. Texts of three or
			// fewer characters are never reformatted.
			if (currentLength != previousLength && currentLength > 3
					&& !needsFormat) {
				needsFormat = true;
			} else {
				needsFormat = false;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (needsFormat) {
				cursorPosition = getSelectionEnd();

				// clean the spaces in buffer
				for (int i = 0; i < buffer.length();) {
					if (buffer.charAt(i) == ' ') {
						buffer.deleteCharAt(i);
					} else {
						i++;
					}
				}

				// insert spaces into the buffer
				int currentSpaceCount = 0;
				for (int i = 0; i < buffer.length(); i++) {
					// The indices count earlier inserted spaces. Sixteen digits become "1234 5678
					// 9012 3456", and nineteen get a fourth space at index 19. Beyond 20 digits no
					// further split is made.
					if (i == 4 || i == 9 || i == 14 || i == 19) {
						buffer.insert(i, ' ');
						currentSpaceCount++;
					}
				}
				if (currentSpaceCount > spaceCount) {
					// Example: typing a fifth digit after "1234" leaves 0 old spaces and 1 new
					// one, so the caret moves from 5 to 6.
					cursorPosition += (currentSpaceCount - spaceCount);
				}

				chars = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), chars, 0);
				String str = buffer.toString();
				if (cursorPosition > str.length()) {
					cursorPosition = str.length();
				} else if (cursorPosition < 0) {
					cursorPosition = 0;
				}

				setText(str);
				Selection.setSelection(getText(), cursorPosition);

				needsFormat = false;
			}
		}
	}

	private void setupFormatting() {
		addTextChangedListener(new CardNumberFormatter());
		super.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Ignores every type, so the TYPE_CLASS_NUMBER set through super in setupFormatting cannot be
	 * replaced.
	 */
	@Override
	public void setInputType(int type) {
	}

	/**
	 * 获取去除首尾空白并处理后的卡号
	 */
	public String getCardNumber() {
		String text = this.getText().toString();
		// trim removes only outer whitespace. The grouping spaces are still present when the text
		// reaches FormatUtils.normalize.
		return FormatUtils.normalize(text.trim());
	}
}
