package com.application.bmc.prosafe.Models;

/** The CallLogs columns written back by Database.updateCallBmcService. */
public class CallsBmcServices {

    public String _Parameter;
    public String _Docname;
    public String _st;
    public String _et;
    public String _issend;
    public String _ter;
}
