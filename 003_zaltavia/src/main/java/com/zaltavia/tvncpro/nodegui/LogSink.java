package com.zaltavia.tvncpro.nodegui;

public interface LogSink {
}
