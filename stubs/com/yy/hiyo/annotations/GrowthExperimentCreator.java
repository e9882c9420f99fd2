// Stand-in for the host app's annotations (com.yy.hiyo.annotations): marks an experiment creator
// and names the ids it subscribes to; the generated GrowthExperimentHelper lists them.
package com.yy.hiyo.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GrowthExperimentCreator {
    String[] msgIds() default {};

    String[] notificationIds() default {};
}
