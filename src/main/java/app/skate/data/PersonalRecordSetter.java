/*
 * Callback that stores loaded personal records on the presenter's skater and returns Unit. It
 * throws if the presenter has no skater set yet, and a value of any other type fails the cast.
 */
package app.skate.data;

import app.skating.PrClass;

public final class PersonalRecordSetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SkaterPresenter presenter;

    @Override
    public final Object invoke(Object value) {
        this.presenter.getCompleteSkater().prClass = (PrClass) value;
        return kotlin.Unit.INSTANCE;
    }

    public PersonalRecordSetter(SkaterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
