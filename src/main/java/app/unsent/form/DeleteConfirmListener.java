package app.unsent.form;

public class DeleteConfirmListener extends d.a.a.c_2.d_2 {

    public final UnsentFormHolder form;

    public DeleteConfirmListener(UnsentFormHolder unsentFormHolder) {
        form = unsentFormHolder;
    }

    @Override
    public void a(d.a.a.c_2 dialog) {
    }

    @Override
    public void b(d.a.a.c_2 dialog) {
        // Only the row position is broadcast; the UPDATE_UNSENT subscribers do the actual removal.
        form.refreshUnsent();
    }
}
