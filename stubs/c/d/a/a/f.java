// Stand-in for the card stack library, which no registry here serves: the side the stack grows toward.
package c.d.a.a;

public enum f {
    Bottom
}
