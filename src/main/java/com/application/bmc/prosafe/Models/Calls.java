package com.application.bmc.prosafe.Models;

/**
 * One row of the seven-column CallLogs layout: id, parameter ("~"-joined, field 1 the
 * yyyy-MM-dd call date), docname, st, et, issend, ter.
 */
public class Calls {

    public int _ID;
    public String _ter;
    public String _Parameter;
    public String _Docname;
    public String _st;
    public String _et;
    public String _issend;

    public Calls(int id, String ter, String parameter, String docname, String st, String et, String issend) {
        this._ID = id;
        this._ter = ter;
        this._Parameter = parameter;
        this._Docname = docname;
        this._st = st;
        this._et = et;
        this._issend = issend;
    }
}
