/*
 * Holds the node ids and the lists of outgoing edges that ShortestPathFinder reads.
 * adjacency.get(i) must hold the edges leaving the node at position i of nodes, and edge targets
 * must be such positions.
 */
package com.calrelix.subway.route;

import java.util.ArrayList;

public class Graph
{
	private int[]                      nodes     = null;
	private ArrayList<ArrayList<Edge>> adjacency = null;
	private ArrayList<String>          names     = null;

	public ArrayList<String> getNames()
	{
		return names;
	}

	public void setAdjacency( ArrayList<ArrayList<Edge>> adjacency )
	{
		this.adjacency = adjacency;
	}

	public void setNodes( int[] nodes )
	{
		this.nodes = nodes;
	}

	public int[] getNodes()
	{
		return nodes;
	}

	public ArrayList<ArrayList<Edge>> getAdjacency()
	{
		return adjacency;
	}
}
