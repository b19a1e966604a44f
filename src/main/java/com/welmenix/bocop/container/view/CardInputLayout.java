/*
 * Inflates the card-number input layout into itself. It wires a CardNumberWatcher to the text
 * field and a DeleteClickListener to the delete button, each given this layout.
 */
package com.welmenix.bocop.container.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.R;

public class CardInputLayout extends LinearLayout {
    EditText cardNumberInput;
    private Button deleteButton;

    public CardInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.ui_card_model_input,
                this, true);
        cardNumberInput = (EditText) v.findViewById(R.id.et_card_number);
        // Found on this layout because inflate attached the inflated views to it.
        deleteButton = (Button) findViewById(R.id.btn_bank_delete);
        cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }
}
