/*
 * A numeric field that formats card numbers in groups of four digits separated by spaces. The
 * inner watcher snapshots the text into a buffer as it changes and sets a flag when the length
 * changes. It then rebuilds the spacing in afterTextChanged and restores the cursor.
 */
package com.welmenix.bocop.base.view.editText;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardnoEditText extends EditText {

	private class CardNumberWatcher implements TextWatcher {

		StringBuffer textBuffer = new StringBuffer(); // 输入数字出存储新数字
		char tmp[]; // 文字变化后的文本
		int length_bf = 0, length_af = 0; // 变化前后字符长度
		/**
		 * The flag guards re-entry: the setText inside afterTextChanged fires onTextChanged again
		 * while check is true, which clears it, so the nested afterTextChanged does nothing.
		 */
		boolean check = false; // 是否触发文字变化标志
		int editEnd = 0; // 改变后光标位置
		int spaceNumberBf = 0; // 空格数量

		@Override
		public void afterTextChanged(Editable s) {
			if (check) {
				editEnd = CardnoEditText.this.getSelectionEnd();
				int i = 0;
				// All spaces are stripped first, so grouping is rebuilt from the digits alone
				// regardless of where the user typed or deleted.
				while (i < textBuffer.length()) {
					if (textBuffer.charAt(i) == ' ') {
						textBuffer.deleteCharAt(i);
					} else {
						i++;
					}
				}

				int spaceNumberAf = 0;// 处理后空格数量
				// 将空格添加到指定位置
				for (i = 0; i < textBuffer.length(); i++) {
					// Each insertion shifts later characters right, so positions 4, 9, 14 and 19
					// fall after every fourth digit. For example, "123456789" becomes "1234 5678
					// 9". Because the loop stops at the current length, no trailing space is
					// added.
					if ((i == 4) || (i == 9) || (i == 14) || (i == 19)) {
						textBuffer.insert(i, ' ');
						spaceNumberAf++;
					}
				}

				// 如果增加了空格，则光标前进空格数量
				if (spaceNumberAf > spaceNumberBf) {
					// Example: typing a fifth digit at the end of "1234" adds one space, so the
					// cursor moves from 5 to 6 and lands after "1234 5".
					editEnd += (spaceNumberAf - spaceNumberBf);
				}
				tmp = new char[textBuffer.length()];
				textBuffer.getChars(0, textBuffer.length(), tmp, 0); // 填充到字符数组中
				String str = textBuffer.toString();
				// The cursor is clamped to the new text's bounds before setSelection.
				if (editEnd > str.length()) {
					editEnd = str.length();
				} else if (editEnd < 0) {
					editEnd = 0;
				}

				CardnoEditText.this.setText(str); // 显示新的文本
				Editable ea = CardnoEditText.this.getText();
				Selection.setSelection(ea, editEnd);
				check = false;
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Runs before the change. It records the old length and space count, which
			// onTextChanged and afterTextChanged compare against.
			length_bf = s.length();
			// 先清空
			if (textBuffer.length() > 0) {
				textBuffer.delete(0, textBuffer.length());
			}
			spaceNumberBf = 0;

			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) == ' ')
					spaceNumberBf++;
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			length_af = s.length();
			// 添加新输入的数字
			textBuffer.append(s.toString());
			// Reformatting starts only when the length actually changed and the text is longer
			// than 3 characters, because shorter text needs no spaces.
			if ((length_af != length_bf) && (length_af > 3) && (!check)) { // 如果字符发生了变化且不在检查状态中
				check = true; // 进入检查状态
			} else {
				check = false;
			}
		}
	}

	public CardnoEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWatcher();
	}

	public CardnoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWatcher();
	}

	public CardnoEditText(Context context) {
		super(context);
		initWatcher();
	}

	private void initWatcher() {
		this.addTextChangedListener(new CardNumberWatcher());
		// This uses super because the override below ignores every call, which keeps the field
		// numeric no matter what callers set.
		super.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	public void setInputType(int type) {
		return;
	}
}
