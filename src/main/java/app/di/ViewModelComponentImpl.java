/*
 * Exposes forty SwitchingProvider slots and can be cast to the entry-point and component
 * interfaces it lists. The class has no constructor or initializers, so all of its state lives in
 * these public fields.
 */
package app.di;

public final class ViewModelComponentImpl implements app.viewmodel.ViewModelEntryPoint, components.GeneratedComponent {

    /**
     * Like the other 39 slots, starts as null and is assigned only by code outside this class;
     * reading a slot before it is filled yields null, and since none is final, any caller can
     * replace one at any time.
     */
    public SwitchingProvider provider01;
    public SwitchingProvider provider02;
    public SwitchingProvider provider03;
    public SwitchingProvider provider04;
    public SwitchingProvider provider05;
    public SwitchingProvider provider06;
    public SwitchingProvider provider07;
    public SwitchingProvider provider08;
    public SwitchingProvider provider09;
    public SwitchingProvider provider10;
    public SwitchingProvider provider11;
    public SwitchingProvider provider12;
    public SwitchingProvider provider13;
    public SwitchingProvider provider14;
    public SwitchingProvider provider15;
    public SwitchingProvider provider16;
    public SwitchingProvider provider17;
    public SwitchingProvider provider18;
    public SwitchingProvider provider19;
    public SwitchingProvider provider20;
    public SwitchingProvider provider21;
    public SwitchingProvider provider22;
    public SwitchingProvider provider23;
    public SwitchingProvider provider24;
    public SwitchingProvider provider25;
    public SwitchingProvider provider26;
    public SwitchingProvider provider27;
    public SwitchingProvider provider28;
    public SwitchingProvider provider29;
    public SwitchingProvider provider30;
    public SwitchingProvider provider31;
    public SwitchingProvider provider32;
    public SwitchingProvider provider33;
    public SwitchingProvider provider34;
    public SwitchingProvider provider35;
    public SwitchingProvider provider36;
    public SwitchingProvider provider37;
    public SwitchingProvider provider38;
    public SwitchingProvider provider39;
    public SwitchingProvider provider40;
}
