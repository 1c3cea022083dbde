/*
 * Builds a RegistrationFormBinding by hand on a root that carries the binding tags. It checks that
 * a presenter assigned before the first executePendingBindings ends up as the click handler of the
 * submit button.
 */
package app.binding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.NoOpPresenter;
import pk.valletia.gov.insafimdad.AppTest;

public class RegistrationFormBindingTest extends AppTest {

    @Test
    public void presenterSetBeforeTheFirstPassGetsTheSubmitClicks() {
        Context app = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(app);
        root.setTag("layout/registration_form_0");
        Button submit = new Button(app);
        // The child's tag follows the binding_<n> form used for bound views inside a binding
        // layout.
        submit.setTag("binding_1");
        root.addView(submit);
        // A null component is passed, since DataBindingComponent has no members.
        RegistrationFormBinding binding = new RegistrationFormBinding(null, root);
        binding.mPresenter = new NoOpPresenter();
        binding.executePendingBindings();
        assertTrue(submit.hasOnClickListeners());
    }
}
