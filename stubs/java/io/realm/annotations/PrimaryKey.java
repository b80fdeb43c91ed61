// Stand-in for Realm's io.realm.annotations.PrimaryKey, because Realm's native library loads only
// on Android devices. Kept at run time: the Realm stand-in reads it to enforce unique keys.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
