package app.ui;

import app.api.ResponseListener;

/**
 * This has no members, so it compiles only if neither interface leaves an abstract method.
 */
public class NoOpPresenter implements Handler, ResponseListener {
}
