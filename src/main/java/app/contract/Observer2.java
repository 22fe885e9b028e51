/*
 * Callback contract: implementers receive a Message2 through dispatch.
 */
package app.contract;

import app.message.Message2;

public interface Observer2 extends Event2 {
    void dispatch(Message2 message);
}
