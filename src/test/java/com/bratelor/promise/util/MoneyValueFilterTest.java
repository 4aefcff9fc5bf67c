/*
 * Checks that MoneyValueFilter, set as an EditText's only InputFilter, shapes money input both as
 * it is typed and as it is inserted.
 */
package com.bratelor.promise.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Money fields (deposit, withdraw, prices) take digits and one dot with at most two decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoneyValueFilterTest {

    private EditText field() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new MoneyValueFilter()});
        return editText;
    }

    @Test
    public void keepsTwoDecimalsAndDropsOtherCharacters() {
        EditText editText = field();
        // Appending one character at a time runs the filter per keystroke. 1 and 2 are kept, a is
        // dropped, the dot and 3 are kept, the minus is dropped, 4 fills the second decimal and 5
        // is refused, which leaves 12.34.
        for (char c : "12a.3-45".toCharArray()) {
            editText.append(String.valueOf(c));
        }
        assertEquals("12.34", editText.getText().toString());
    }

    @Test
    public void aDotThatWouldLeaveTooManyDecimalsIsRefused() {
        EditText editText = field();
        editText.append("1234");
        // Inserting the dot after the first digit would make 1.234, with three decimals, so the
        // insertion is refused and the text stays 1234.
        editText.getText().insert(1, ".");
        assertEquals("1234", editText.getText().toString());
    }
}
