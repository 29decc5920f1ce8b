/*
 * Holds the app's C2D_MESSAGE permission name as a constant string for code references.
 */
package com.solbenix.sentence_creator;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.solbenix.sentence_creator.permission.C2D_MESSAGE";
    }
}
