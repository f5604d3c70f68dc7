// Stand-in for androidx.annotation.Keep: a marker annotation.
package androidx.annotation;

import static java.lang.annotation.ElementType.*;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({TYPE, ANNOTATION_TYPE, METHOD, CONSTRUCTOR, FIELD})
public @interface Keep {
}
