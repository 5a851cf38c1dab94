/*
 * Lets an Rx Consumer pass each value it receives to a PersonalRecordSetter function and ignores
 * the result.
 */
package app.skate.data;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer {

    public final kotlin.jvm.functions.Function1 function;

    public ConsumerAdapter(PersonalRecordSetter function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
