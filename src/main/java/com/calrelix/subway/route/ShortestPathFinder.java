/*
 * Finds a least-weight route with Dijkstra's method, using a linear scan in place of a priority
 * queue. findRoute gives each node id a Node at distance Integer.MAX_VALUE, repeatedly settles the
 * closest unsettled node, relaxes its outgoing edges and stops once the goal is settled. It then
 * follows the previous links through visited to build the path. visited and frontier are instance
 * fields reset on each call, so one instance serves one search at a time. Node ids must equal
 * their positions, because frontier indexes double as adjacency indexes and edge targets while
 * goal is compared against ids.
 */
package com.calrelix.subway.route;

import com.calrelix.subway.RouteFinder;

import java.util.ArrayList;

public class ShortestPathFinder implements RouteFinder
{
	private int[]                     nodes;
	private ArrayList<ArrayList<Edge>> adjacency;
	private ArrayList<String>         names;
	private ArrayList<Node>           visited;
	private ArrayList<Node>           frontier;

	public ShortestPathFinder(Graph graph)
	{
		nodes     = graph.getNodes();
		adjacency = graph.getAdjacency();
		names     = graph.getNames();
	}

	@Override
	public PathResult findRoute( int origin, int goal )
	{
		Node min = null;

		visited  = new ArrayList<Node>();
		frontier = new ArrayList<Node>();

		for( int n : nodes )
		{
			frontier.add( new Node(n, Integer.MAX_VALUE) );
		}

		// Runs at most once per node, and each pass settles exactly one node.
		for( int size = frontier.size(); size > 0; size-- )
		{
			int dis = Integer.MAX_VALUE;
			int cur = Integer.MAX_VALUE;

			// pick the unvisited node with the smallest distance; the first step starts at the origin
			if( visited.size() != 0 )
			{
				for( int j = 0; j < frontier.size(); j++ )
				{
					Node n = frontier.get(j);

					if( n == null )
					{
						continue;
					}

					int d = n.getDistance();

					if( d < dis )
					{
						dis = d;
						cur = j;
					}
				}
			}
			else
			{
				// The first pass takes origin directly as a frontier index at distance 0, so
				// origin must be a valid position.
				dis = 0;
				cur = origin;
			}

			// No unsettled node has a finite distance, so the goal cannot be reached and null is
			// returned.
			if( dis == Integer.MAX_VALUE )
			{
				return null;
			}

			min = frontier.get(cur);
			min.setDistance(dis);
			visited.add(min);

			if( min.getId() == goal )
			{
				break;
			}

			// A null slot marks the node as settled, so the minimum scan and the relaxation below
			// both skip it.
			frontier.set(cur, null);

			for( Edge e : adjacency.get(cur) )
			{
				Node target = frontier.get( e.getTarget() );

				if( target == null )
				{
					continue;
				}

				// For example, if min is at distance 4 and the edge weighs 3, a target at 10 drops
				// to 7; a target still at MAX_VALUE always improves, and previous records the
				// edge's source.
				if( (e.getWeight() + min.getDistance()) < target.getDistance() )
				{
					target.setDistance( e.getWeight() + min.getDistance() );
					target.setPrevious( e.getSource() );
				}
			}
		}

		// walk back along the previous links until the origin is reached
		ArrayList<Integer> backPath = new ArrayList<Integer>();
		backPath.add( min.getId() );
		Node step = min;
		// Each predecessor was settled before its successor, so it is found in visited.
		while( step.getId() != origin )
		{
			int previous = step.getPrevious();

			for( int j = 0; j < visited.size(); j++ )
			{
				Node candidate = visited.get(j);

				if( candidate.getId() == previous )
				{
					backPath.add( candidate.getId() );
					step = candidate;
					break;
				}
			}
		}

		ArrayList<Integer> path = new ArrayList<Integer>();
		// backPath runs goal to origin, for example [5, 2, 0]; reversing it gives [0, 2, 5].
		for( int i = (backPath.size() - 1) ; i >= 0; i-- )
		{
			path.add( backPath.get(i) );
		}

		return new PathResult(path, min.getDistance());
	}
}
