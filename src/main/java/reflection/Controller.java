package reflection;

/**
 * Outcome of a reflective call made through app.errors.MethodInvoker: whether the call went
 * through, and the value it returned.
 */
public final class Controller {
    public boolean success;
    public Object result;
}
