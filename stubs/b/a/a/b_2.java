// Stand-in for the dialog library's button kinds, under the decompiled name the app calls.
package b.a.a;

public enum b_2 {
    POSITIVE
}
