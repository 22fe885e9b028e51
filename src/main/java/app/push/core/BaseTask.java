/*
 * Empty abstract class; MessageTask's listener-removal case casts its listener argument to this
 * type.
 */
package app.push.core;

public abstract class BaseTask {

}
