package app.skating2;

import app.skating.PrClass;

public final class PersonalRecordsCallback implements h9.d_2<PrClass> {
    public final c7.k_2<PrClass> callback;

    public PersonalRecordsCallback(n7.a_2.a_3 callback) {
        this.callback = callback;
    }

    /**
     * The error is printed and passed to callback unchanged.
     */
    @Override
    public final void a(h9.b_2<PrClass> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println((Object)"Fout met het ophalen van de pr's");
        ((n7.a_2.a_3)this.callback).a(t);
    }

    /**
     * The whole PrClass body is the single result; a missing body becomes the error "Response is
     * null".
     */
    @Override
    public final void b(h9.b_2<PrClass> call, h9.z_2<PrClass> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        c7.k_2<PrClass> emitter = this.callback;
        Object body = response.b;
        if (body != null) {
            ((n7.a_2.a_3)emitter).b(body);
        } else {
            Throwable error = new Throwable("Response is null");
            ((n7.a_2.a_3)emitter).a(error);
        }

    }
}
