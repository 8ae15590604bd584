// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marks an activity whose screen keeps the
// system's own density. This build adapts no screen density, so the mark asks for what every screen already gets.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
