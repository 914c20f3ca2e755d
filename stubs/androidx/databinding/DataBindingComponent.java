// Stand-in for the data-binding compiler's generated DataBindingComponent (no artifact ships it).
package androidx.databinding;

public interface DataBindingComponent {
}
