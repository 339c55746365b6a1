package com.ixtatia.fusoko;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells the static bug checker (FindBugs/SpotBugs) to leave the annotated element out of the
 * named checks. It has no effect at run time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface SuppressFBWarnings {

    /**
     * @return names of the bug patterns that are suppressed; empty suppresses all
     */
    String[] value() default {};

    /**
     * @return why the warning does not apply here
     */
    String justification() default "";
}
