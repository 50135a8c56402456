package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/** Turns each trigger into a permission request and emits whether all the permissions were granted. */
public class PermissionTransformer implements ObservableTransformer<Object, Boolean> {
    public final PermissionHelper helper;
    public final String[] permissions;

    public PermissionTransformer(PermissionHelper helper, String... permissions) {
        this.helper = helper;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        return upstream.flatMap(trigger -> helper.request(permissions));
    }
}
