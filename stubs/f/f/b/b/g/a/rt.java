// Stand-in for the Google Mobile Ads SDK (not served): rt = what a native ad loader answers with: its unit and listeners (none in the empty fallback).
package f.f.b.b.g.a;

public final class rt {
    String a;
    q80 b;
    hp c;
    cx d;
}
