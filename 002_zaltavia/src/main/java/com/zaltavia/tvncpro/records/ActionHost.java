package com.zaltavia.tvncpro.records;

public interface ActionHost
{
}
