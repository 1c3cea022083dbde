/*
 * Opens FaqActivity and checks that its title mentions SMS and its body holds both quoted strings.
 * It then checks that the left icon closes the screen.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import pk.valletia.gov.insafimdad.AppTest;

public class FaqActivityTest extends AppTest {

    @Test
    public void showsSmsInstructionsAndLeftIconCloses() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        assertTrue(faq.binding.titleText.getText().toString().contains("SMS"));
        String body = faq.binding.bodyText.getText().toString();
        // The body is passed as the assertion message, so a failure prints the whole text.
        assertTrue(body, body.contains("8070") && body.contains("Imdad 6110123456789 03001234567 Muhammad Ali"));
        faq.binding.leftIcon.performClick();
        assertTrue(faq.isFinishing());
    }
}
