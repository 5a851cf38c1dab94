package app.skate.data;

public final class ConsumerAdapter implements g7.b_2 {

    public final l8.l function;

    public ConsumerAdapter(PersonalRecordSetter function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Lets a one-argument function act as a consumer; its return value is dropped.
        l8.l function = this.function;
        function.c(value);
    }
}
